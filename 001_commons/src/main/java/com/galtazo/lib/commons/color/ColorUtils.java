/*
 * Splits packed 32-bit ARGB ints into channel arrays, as 0–255 ints or 0–1 floats, packs alpha
 * into an RGB int, and parses or checks hex colour text.
 */
package com.galtazo.lib.commons.color;

public class ColorUtils {

    /**
     * Each channel is the int shifted down and masked to its low byte, written to indexes 0 to 3
     * as a, r, g, b, so container needs length 4 or more; 0x80FF0000 gives 128, 255, 0, 0.
     */
    public static int[] toARGB(int argb,int[] container){
        container[0]=0xFF&(argb)>>24;
        container[1]=0xFF&(argb)>>16;
        container[2]=0xFF&(argb)>>8;
        container[3]=0xFF&(argb)>>0;
        return container;
    }
    public static float[] toARGBf(int a,int r,int g,int b,float[] container){
        container[0]=a/255f;
        container[1]=r/255f;
        container[2]=g/255f;
        container[3]=b/255f;
        return container;
    }
    public static float[] toARGBf(int argb){
        return toARGBf(argb,new float[4]);
    }

    /**
     * The same extraction divided by 255f, so 0x80 becomes about 0.502 and 0xFF exactly 1.0.
     */
    public static float[] toARGBf(int argb,float[] container){
        container[0]=(0xFF&(argb)>>24)/255f;
        container[1]=(0xFF&(argb)>>16)/255f;
        container[2]=(0xFF&(argb)>>8)/255f;
        container[3]=(0xFF&(argb)>>0)/255f;
        return container;
    }

    public static int[] toARGB(int argb){
        return toARGB(argb, new int[4]);
    }

    /**
     * One leading '#' is dropped, and "#FF0000" yields 16711680 with alpha bits zero; hex above
     * 7FFFFFFF exceeds int range and throws NumberFormatException.
     */
    public static int parseColor(String hex) {
        String h=hex;
        if(h.startsWith("#")){
            h=hex.substring(1);
        }
        return Integer.parseInt(h,16);
    }

    /**
     * Alpha is ORed into the top byte without masking rgb: 0xFF0000 with a=255 gives 0xFFFF0000.
     */
    public static int toARGB(int rgb,int a){
        return (rgb | a<<24);
    }

    public static boolean isColorText(String text) {
        if(text==null){
            return false;
        }
        if(text.startsWith("#")){
            text=text.substring(1);
        }
        // After the optional '#', only six-digit RGB passes, so eight-digit ARGB text is rejected.
        if(text.length()!=6){
            return false;
        }

        char[] hexChars=new char[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

        // Lowercasing lets "#A1B2C3" match the lowercase table.
        String test=text.toLowerCase();

        for(int i=0;i<text.length();i++){
            boolean match=false;
            for(int j=0;j<hexChars.length;j++){
                if(test.charAt(i)==hexChars[j]){
                    match=true;
                }
            }

            if(!match){return false;}
        }

        return true;
    }

}
