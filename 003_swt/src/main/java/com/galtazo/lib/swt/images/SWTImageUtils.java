/*
 * Static helpers that resize, clip, load, save and convert SWT images, and convert between AWT
 * BufferedImage and SWT ImageData. The resizing methods (createThumbnail, fitImage, fitWidthImage,
 * clipImage) each allocate a new Image of the target size, draw the source into it through a GC,
 * dispose that GC and return the new image, leaving the source untouched. fitImage draws through
 * SwingLikeDrawer, which takes corner coordinates rather than a size. loadMaxWidthImage chains
 * loading with fitWidthImage and disposes the loaded original when it had to shrink it.
 */
package com.galtazo.lib.swt.images;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;

public class SWTImageUtils {

	/**
	 * Paints the whole target white, then draws a source that fits in both dimensions at its own
	 * size, centred; otherwise it scales the source by one aspect-preserving factor and centres
	 * the result.
	 */
	public static Image createThumbnail(Image img,int width,int height){
		Image retImage=new Image(null,width,height);
	    GC gc=new GC(retImage);
	    gc.setBackground(new Color(null, 255,255,255));
	    gc.fillRectangle(0, 0, retImage.getBounds().width, retImage.getBounds().height);
	    //center
	    if(img.getBounds().width<=retImage.getBounds().width && img.getBounds().height<=retImage.getBounds().height){
	    	// Integer halving puts an odd leftover on the right or bottom, e.g. 50 wide in 100
	    	// gives cx=25 and 51 wide gives cx=24.
	    	int cx=(retImage.getBounds().width-img.getBounds().width)/2;
	    	int cy=(retImage.getBounds().height-img.getBounds().height)/2;
	    	gc.drawImage(img,  0,  0, img.getBounds().width, img.getBounds().height,cx,cy, img.getBounds().width,img.getBounds().height);
	    }else{
		    // Either overflow can be negative when only one axis is too big; the comparison below
		    // cross-multiplies by the target sizes, which amounts to comparing source width/target
		    // width with source height/target height without dividing.
		    int overw=img.getBounds().width-retImage.getBounds().width;
		    int overh=img.getBounds().height-retImage.getBounds().height;
		    double ratio=0;
		    // The ratio comes from the axis that overflows by more relative to the target, e.g.
		    // 400x100 into 100x100 gives overw=300, overh=0, so ratio=100/400=0.25.
		    if(overw*retImage.getBounds().height>overh*retImage.getBounds().width){
		    	ratio=(double)retImage.getBounds().width/img.getBounds().width;
		    }else{
		    	ratio=(double)retImage.getBounds().height/img.getBounds().height;
		    }
		    // Sizes are truncated, so continuing the 400x100 example gives 100x25, drawn at cx=0
		    // and cy=(100-25)/2=37.
		    int dw=(int)(img.getBounds().width*ratio);
		    int dh=(int)(img.getBounds().height*ratio);
		
		    int cx=(retImage.getBounds().width-dw)/2;
		    int cy=(retImage.getBounds().height-dh)/2;
		    gc.drawImage(img,  0,  0, img.getBounds().width,img.getBounds().height,cx,cy, dw, dh);
	    }
		    
	    gc.dispose();
	    return retImage; 
	}

	public static Image loadImage(byte[] bytes){
		ByteArrayInputStream binput=new ByteArrayInputStream(bytes);
		return new Image(null,binput);
	}
	/**
	 * Opens the resource through the given class's loader and decodes it for the Display of the
	 * calling thread; an IOException is printed rather than thrown, and the result is then null
	 * unless the image was already created.
	 */
	@SuppressWarnings("unchecked")
	public static Image loadImage(Class cl,String resource){
		Image ret=null;
		try(InputStream input=cl.getClassLoader().getResourceAsStream(resource)){
			ret=new Image(Display.getCurrent(),input);
		}catch(IOException e){
			e.printStackTrace();
		}
		return ret;
	}
/**
 * Only DirectColorModel and IndexColorModel images are converted, and any other colour model
 * returns null. Direct images get a mask palette built from the AWT masks and are copied pixel by
 * pixel through getRGB; indexed images get their colour map copied into an indexed palette and
 * their raw index samples copied unchanged.
 */
public static org.eclipse.swt.graphics.ImageData awtToSWT(java.awt.image.BufferedImage bufferedImage) {
        if (bufferedImage.getColorModel() instanceof java.awt.image.DirectColorModel) {
            java.awt.image.DirectColorModel colorModel = (java.awt.image.DirectColorModel) bufferedImage.getColorModel();
            org.eclipse.swt.graphics.PaletteData palette = new org.eclipse.swt.graphics.PaletteData(colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask());
            org.eclipse.swt.graphics.ImageData data = new org.eclipse.swt.graphics.ImageData(bufferedImage.getWidth(), bufferedImage.getHeight(), colorModel.getPixelSize(), palette);
            for (int y = 0; y < data.height; y++) {
                for (int x = 0; x < data.width; x++) {
                    int rgb = bufferedImage.getRGB(x, y);
                    // getRGB yields packed sRGB ARGB, e.g. 0xFF336699 splits into red 0x33, green
                    // 0x66 and blue 0x99, and the palette repacks these into the target masks,
                    // dropping alpha.
                    int pixel = palette.getPixel(new org.eclipse.swt.graphics.RGB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF));
                    data.setPixel(x, y, pixel);
                    //TODO deal with alpha channel, if any???
                }
            }
            return data;
        } else if (bufferedImage.getColorModel() instanceof java.awt.image.IndexColorModel) {
            java.awt.image.IndexColorModel colorModel = (java.awt.image.IndexColorModel) bufferedImage.getColorModel();
            int size = colorModel.getMapSize();
            byte[] reds = new byte[size];
            byte[] greens = new byte[size];
            byte[] blues = new byte[size];
            colorModel.getReds(reds);
            colorModel.getGreens(greens);
            colorModel.getBlues(blues);
            org.eclipse.swt.graphics.RGB[] rgbs = new org.eclipse.swt.graphics.RGB[size];
            for (int i = 0; i < rgbs.length; i++) {
                // Masking with 0xFF turns the signed map bytes into 0..255, so byte -1 becomes
                // 255.
                rgbs[i] = new org.eclipse.swt.graphics.RGB(reds[i] & 0xFF, greens[i] & 0xFF, blues[i] & 0xFF);
            }
            org.eclipse.swt.graphics.PaletteData palette = new org.eclipse.swt.graphics.PaletteData(rgbs);
            org.eclipse.swt.graphics.ImageData data = new org.eclipse.swt.graphics.ImageData(bufferedImage.getWidth(), bufferedImage.getHeight(), colorModel.getPixelSize(), palette);
            // Both libraries use -1 for "no transparent index", so the value carries over
            // directly.
            data.transparentPixel = colorModel.getTransparentPixel();
            java.awt.image.WritableRaster raster = bufferedImage.getRaster();
            int[] pixelArray = new int[1];
            for (int y = 0; y < data.height; y++) {
                for (int x = 0; x < data.width; x++) {
                    // Band 0 of an indexed raster holds the palette index itself, so it is written
                    // without a colour lookup.
                    raster.getPixel(x, y, pixelArray);
                    data.setPixel(x, y, pixelArray[0]);
                }
            }
            return data;
        }
        return null;
    }

	/**
	 * Copies the full image by passing its own bounds as the region.
	 */
	public static BufferedImage swtImageToAwtImage(Image image){
		return swtImageToAwtImage(image, 0,0,image.getBounds().width,image.getBounds().height);
	}
	/**
	 * copy a region of the image into a new ARGB image; pixels outside the source image are filled with opaque white
	 * @param image
	 * @return
	 */
public static BufferedImage swtImageToAwtImage(Image image,int dx,int dy,int width,int height) {
	
	// Values are in raster band order for TYPE_INT_ARGB, which is red, green, blue, alpha.
	int[] defaultColor={255,255,255,255};
	
	org.eclipse.swt.graphics.ImageData data = image.getImageData();
	BufferedImage bimage=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);

	java.awt.image.WritableRaster raster=bimage.getRaster();

	// When dx is at or beyond the source's right edge the body never runs, and the result keeps
	// BufferedImage's initial all-zero, fully transparent pixels instead of white.
	for(int i=dx;i<dx+width && dx<image.getBounds().width;i++){
		for(int j=dy;j<dy+height;j++){
			// Destination coordinates are relative to the region, e.g. dx=-2 maps source column -2
			// to x=0, which is outside the source and so gets the default colour.
			int x=i-dx;
			int y=j-dy;
			
			int[] int_rgb=null;
			if(i<0 || j<0 || i>=image.getBounds().width || j>=image.getBounds().height){
				int_rgb=defaultColor;
			}else{
				int color=data.getPixel(i, j);
				// The palette maps the pixel to its colour at any depth and mask layout; alpha is
				// always 255.
				org.eclipse.swt.graphics.RGB rgb=data.palette.getRGB(color);
				int_rgb=new int[]{rgb.red,rgb.green,rgb.blue,255};
			}
			raster.setPixel(x, y, int_rgb);
		}	
	}
	return bimage;
}

/**
 * Scales the base image to fit inside width x height with its aspect ratio kept, centred in the
 * box. Example: 200x100 into 100x100 gives waspect 0.5 and haspect 1.0, so dh becomes 50, dw stays
 * 100, and the image is drawn at (0,25). A zero width or height skips the scaling step.
 */
public static Image fitImage(Image baseImage,int width,int height){
	Image image=new Image(null,width,height);
	
	
	int dw=width;
	int dh=height;
	if(dw!=0 && dh!=0){
		double waspect=(double)dw/baseImage.getBounds().width;
		double haspect=(double)dh/baseImage.getBounds().height;
		
		//use smaller
		if(waspect>haspect){
			// The smaller factor wins so that neither side exceeds the box.
			dw=(int)(baseImage.getBounds().width*haspect);
		}else{
			dh=(int)(baseImage.getBounds().height*waspect);
		}
	}

	GC g2=new GC(image);
	
	int dx=(width-dw)/2;
	int dy=(height-dh)/2;
	SwingLikeDrawer swingLike=new SwingLikeDrawer(g2);
	// SwingLikeDrawer expects destination corners, so the size is turned into an end point by
	// adding the offset.
	swingLike.drawImage(baseImage, dx, dy, dw+dx, dh+dy, 0, 0,baseImage.getBounds().width,baseImage.getBounds().height,null);
	g2.dispose();
	return image;
}

/**
 * Height follows the width factor and is truncated, e.g. 300x200 at width 150 gives 150x100.
 */
public static Image fitWidthImage(Image baseImage,int width){
	
	double waspect=(double)width/baseImage.getBounds().width;

	
	int height=(int)(baseImage.getBounds().height*waspect);
	
	Image image=new Image(null,width,height);
	GC g2=new GC(image);
	
	g2.drawImage(baseImage,0,0,baseImage.getBounds().width,baseImage.getBounds().height,0, 0,width,height);
	g2.dispose();
	return image;
}

/**
 * Only shrinks: images no wider than maxWidth are returned as loaded, and the caller owns
 * whichever image comes back.
 */
public static Image loadMaxWidthImage(String path,int maxWidth){
	Image tmp=new Image(null,path);
	if(tmp.getBounds().width>maxWidth){
		Image tmpImage=SWTImageUtils.fitWidthImage(tmp, maxWidth);
		tmp.dispose();
		return tmpImage;
	}else{
	return tmp;}
}

/**
 * create new sized image from portion of original image
 * @param baseImage
 * @param x
 * @param y
 * @param width
 * @param height
 * @return
 */
public static Image clipImage(Image baseImage,int x,int y,int width,int height){
	// Drawing the source at (-x,-y) puts point (x,y) at the new image's origin, and anything
	// falling outside width x height is cut off by the image bounds.
	Image image=new Image(null,width,height);
	GC gc=new GC(image);
	//TODO arg check
	gc.drawImage(baseImage, -x, -y);
	gc.dispose();
	return image;
}

/**
 * Saves the image's current pixel data as a single-frame PNG at the given path.
 */
public static void writePngImage(String path,Image baseImage){
	
	ImageLoader loader=new ImageLoader();
	loader.data=new ImageData[]{baseImage.getImageData()};
	loader.save(path, SWT.IMAGE_PNG);
	
}
}
