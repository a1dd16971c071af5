/*
 * Parses time text into an int[4] of hour, minute, second and millisecond, converts that to a
 * millisecond total, and formats a total back as "HH:MM:SS.mmm". Text containing h, m or s is read
 * in word form such as "3h56m54s100ms", other text in colon form such as "1:02:03.004".
 */
package com.galtazo.lib.commons.time;

import com.galtazo.lib.commons.text.TextUtils;

import java.math.BigDecimal;

public class TimeUtils {

	/**
	 * Example: 3723004 gives "01:02:03.004".
	 */
	public static String toTimeText(long millisecond){
		return toTimeText(millisecond, true, true, true,true);
	}

	/**
	 * An array of any length other than 4 yields 0.
	 */
	public static long toMillisecond(int[] times){
		if(times.length!=4){
			return 0;
		}
	return toMillisecond(times[0],times[1],times[2],times[3]);
	}

	public static long toMillisecond(int hour, int minute, int second,int millisecond) {
		long ret=0;
		// Example: 1, 2, 3, 4 gives 3600000 + 120000 + 3000 + 4 = 3723004.
		ret+=hour*60L*60*1000;
		ret+=minute*60*1000;
		ret+=second*1000;
		ret+=millisecond;

		return ret;
	}


	/*
	 * @param isShortMillisecond  00:00:00.10 time show 100 millisecond or 010 millisecond. some system treat 10 is 010
	 */
	public static long toMillisecond(String text,boolean isShortMillisecond){
		int[] vs=toHourMinSecMilliSecond(text);
		if(vs==null){
			return 0;
		}
		// The fraction after the dot is parsed as a plain integer, so ".10" gives 10, and this
		// option scales it to 100.
		if(isShortMillisecond){
			vs[3]*=10;
		}

		return toMillisecond(vs[0],vs[1],vs[2],vs[3]);

	}
	/*
	 * exact
	 */
	public static long toMillisecond(String text){
		return toMillisecond(text,false);
	}
	//3h56m54s__N_N_A_A__100
	private static final String MS_REPLACE="__N_N_A_A__";
	private static int[] wordToHourMinSecMilliSecond(String word){
		int[] ret=new int[4];
		String wordText=word.replace(" ", "");
		wordText=wordText.replace("\t", "");
		wordText=wordText.replace("\r", "");
		wordText=wordText.replace("\n", "");

		//millisecond
		wordText=wordText.replace("ms",MS_REPLACE);
		wordText=wordText.replace("MS",MS_REPLACE);

		int index;
		// Each unit consumes the text up to and including its letter, so units must come in h, m,
		// s, ms order: "5m3h" fails at the hour step and returns all zeros. A non-number before a
		// unit returns the fields parsed so far, never null.
		if((index=wordText.toLowerCase().indexOf("h"))!=-1){
			String hourText=wordText.substring(0, index);
			if(!isNumberText(hourText)){
				return ret;
			}
			ret[0]=Integer.parseInt(hourText);
			wordText=wordText.substring(index+1);
		}
		if((index=wordText.toLowerCase().indexOf("m"))!=-1){
			String timeText=wordText.substring(0, index);
			if(!isNumberText(timeText)){
				return ret;
			}
			ret[1]=Integer.parseInt(timeText);
			wordText=wordText.substring(index+1);
		}
		if((index=wordText.toLowerCase().indexOf("s"))!=-1){
			String timeText=wordText.substring(0, index);
			if(!isNumberText(timeText)){
				return ret;
			}
			ret[2]=Integer.parseInt(timeText);
			wordText=wordText.substring(index+1);
		}
		if((index=wordText.indexOf(MS_REPLACE))!=-1){
			String timeText=wordText.substring(0, index);
			if(!isNumberText(timeText)){
				return ret;
			}
			ret[3]=Integer.parseInt(timeText);
		}

		return ret;
	}
	/*
	 * return int[hour,minute,second,milliseconds], or null if the colon form cannot be parsed
	 */
	public static int[] toHourMinSecMilliSecond(String text){
		// Any h, m or s, in either case, selects word form, which never returns null, so
		// isTimeText is true for any such text.
		if(text.toLowerCase().indexOf("h")!=-1||text.toLowerCase().indexOf("m")!=-1||text.toLowerCase().indexOf("s")!=-1){
			return wordToHourMinSecMilliSecond(text);
		}

		int[] ret=new int[4];

		String[] values=text.split(":");
		// Four fields "h:m:s:f" are rewritten as "h:m:s.f"; five or more give null.
		if(values.length>3){
			if(values.length!=4){
				return null;
			}
			String[] tmp=values;
			values=new String[3];
			values[0]=tmp[0];
			values[1]=tmp[1];
			values[2]=tmp[2]+"."+tmp[3];
		}

		//check millisecond
		if(values[values.length-1].indexOf(".")!=-1){
			String[] sec_milli=values[values.length-1].split("\\.");
			// The last field needs exactly one dot with digits on both sides, else null; "1.5"
			// gives 1 second and 5 ms.
			if(sec_milli.length!=2){return null;}

			if(!isNumberText(sec_milli[0]) || !isNumberText(sec_milli[1])){
				{return null;}
			}

			values[values.length-1]=sec_milli[0];

			ret[3]=(Integer.parseInt(sec_milli[1]));
		}
		// Empty text splits to one empty field and returns null here; with two or three fields a
		// non-number leaves those fields zero instead of returning null. "02:03" gives [0, 2, 3,
		// 0].
		if(values.length==1){
			if(!isNumberText(values[0])){
				return null;
			}
			ret[2]=Integer.parseInt(values[0]);
		}else if(values.length==2){
			if(isNumberText(values[0])&& isNumberText(values[1])){
				ret[2]=Integer.parseInt(values[1]);
				ret[1]=Integer.parseInt(values[0]);
			}
		}else if(values.length==3){
			if(isNumberText(values[0])&& isNumberText(values[1]) && isNumberText(values[2])){
				ret[2]=Integer.parseInt(values[2]);
				ret[1]=Integer.parseInt(values[1]);
				ret[0]=Integer.parseInt(values[0]);
			}
		}

		return ret;
	}
	// isDigitOnly accepts an empty field, which has no number to parse.
	private static boolean isNumberText(String text){
		return text.length()>0 && TextUtils.isDigitOnly(text);
	}
	public static boolean isTimeText(String text){
		if(toHourMinSecMilliSecond(text)!=null){
			return true;
		}
		return false;
	}

	public static String toTimeText(long millisecond,boolean showHour,boolean showMinute,boolean showSecond,boolean showMilliSecond){
		long hour_millisecond=(60l*60l*1000l);
		int minute_millisecond=(60*1000);
		int second_millisecond=(1000);

		// Hours are not wrapped at 24 and toLabel2 only pads, so 100 hours prints "100".
		int hour=(int)(millisecond/hour_millisecond);
		long remain=(millisecond%hour_millisecond);
		int minute=(int)(remain/minute_millisecond);
		remain=(remain%minute_millisecond);
		int second=(int)(remain/second_millisecond);
		remain=(remain%second_millisecond);
		String ret="";
		// A hidden lower field is written as "00" so the colon layout stays: with milliseconds
		// off, hour only gives "01:00:00" and hour plus second gives "01:00:03".
		if(showHour){
			ret+=toLabel2(hour)+":";
			if(!showMinute){
				ret+="00:";
				if(!showSecond){
					ret+="00";
				}
			}
		}
		if(showMinute){
			ret+=toLabel2(minute)+":";
			if(!showSecond){
				ret+="00";
			}
		}
		if(showSecond){
			ret+=toLabel2(second);
		}
		if(showMilliSecond){
			ret+=".";
			ret+=toLabel3((int) remain);
		}

		return ret;
	}
	private static String toLabel2(int number){
		String v=""+number;
		if(v.length()<2){
			v="0"+v;
		}
		return v;
	}
	/**
	 * Pads to three digits, and anything longer gives "000"; from toTimeText the remainder stays
	 * below 1000 for non-negative input.
	 */
	private static String toLabel3(int number){
		String v=""+number;
		if(v.length()<2){
			v="0"+v;
		}
		if(v.length()<3){
			v="0"+v;
		}
		if(v.length()>3){
			return "000";
		}
		return v;
	}
	/**
	 * Rounds half-up to three decimals from the double's decimal text, so 1.0005 gives 1.001; NaN
	 * or infinity make BigDecimal.valueOf throw, which is printed and yields 0.
	 */
	public static double toBigDecimalTime(double time){

		try{
			  BigDecimal value = BigDecimal.valueOf(time);
			  return value.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

		  }catch (Exception e) {
			  e.printStackTrace();
			  return 0;
		  }
	}
}
