/*
 * Helpers that normalise line endings and pull runs of digits out of strings.
 */
package com.galtazo.lib.commons.text;

public class TextUtils {


	/*
	 * replace linefeed to line.separator
	 */
	public static String changeLineSeparator(String text){
		String replace=System.getProperty("line.separator");
		return changeLineSeparator(text,replace);
	}
	/*
	 * replace linefeed to specified linefeed/separator
	 */

	public static String changeLineSeparator(String text, String replace) {
		// CRLF is folded first, since replacing lone CR first would turn each CRLF into two
		// newlines; "a\r\nb\rc" with "|" gives "a|b|c".
		String ret=text.replace("\r\n","\n");
		ret=ret.replace("\r","\n");

		return ret.replace("\n",replace);
	}


	/**
	 * An empty string returns true, and Character.isDigit also accepts non-ASCII Unicode digits.
	 */
	public static boolean isDigitOnly(String text) {
		for(int i=0;i<text.length();i++){
			if(!Character.isDigit(text.charAt(i))){
				return false;
			}
		}
		return true;
	}

	/**
	 * get first digits only
	 */
	public static String getDigitsText(String text) {
		 // Returns the first run of consecutive digits: "ab12c34" gives "12", and text with no
		 // digits gives "".
		 boolean firstFind=false;
		 String ret="";
		for(int i=0;i<text.length();i++){
			if(firstFind){
				if(Character.isDigit(text.charAt(i))){
					firstFind=true;
					ret+=text.charAt(i);
				}else{
					return ret;
				}
			}else{
				if(Character.isDigit(text.charAt(i))){
					firstFind=true;
					ret+=text.charAt(i);
				}
			}

		}

		return ret;
	}


	public static String getLastDigitsText(String text) {
		 boolean firstFind=false;
		 String ret="";
		// Scans from the end and prepends, returning the last run: "ab12c34" gives "34".
		for(int i=text.length()-1;i>=0;i--){
			if(firstFind){
				if(Character.isDigit(text.charAt(i))){
					firstFind=true;
					ret=text.charAt(i)+ret;
				}else{
					return ret;
				}
			}else{
				if(Character.isDigit(text.charAt(i))){
					firstFind=true;
					ret=text.charAt(i)+ret;
				}
			}

		}

		return ret;
	}

}
