/*
 * Converts a PreSet's key/value map into command-line argument arrays and into comma-separated
 * "key=value" text, and parses such text back. Name and comment travel in a header written first,
 * with commas and newlines escaped by storeCharacters and undone by restoreCharacters through
 * PreSet.setValue on read. singleParams marks keys emitted as bare flags, and customParams marks
 * keys left out of argument arrays.
 */
package com.galtazo.lib.commons.preset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultPreSetIO implements IPreSetIO{


	/**
	 * Keys listed here become a bare "-key" flag when their value is "1" or "true", and are
	 * dropped otherwise.
	 */
	protected String[] singleParams=new String[]{};
	protected String[] customParams=new String[]{};

	/**
	 * Static, so every instance and the escape helpers share it; split also reads it as a regex.
	 */
	protected static String separator=",";

	protected boolean isSingleParam(String key){
		if(singleParams==null){
			return false;
		}

		for(int i=0;i<singleParams.length;i++){
			if(key.equals(singleParams[i])){
				return true;
			}
		}
		return false;
	}

	 /**
	  * Keeps only tokens that differ from a header key exactly, so a token such as "#name=x",
	  * which carries its value, is kept.
	  */
	 static String getCSVHeaderParamRemovedLine(String csv){
		String[] values=csv.split(separator);
		String ret="";
		for(int i=0;i<values.length;i++){
			if(!PreSet.isCSVHeaderKey(values[i])){
				ret+=values[i];
				if(i!=values.length-1){
					ret+=separator;
				}
			}
		}

		return ret;
	}

	protected boolean isCustomParam(String key){
		if(customParams==null){
			return false;
		}

		for(int i=0;i<customParams.length;i++){
			if(key.equals(customParams[i])){
				return true;
			}
		}
		return false;
	}

	public String[] preSetToArgArray(PreSet param) {
		Map<String,String> parameters=param.getParameters();

		List<String> list=new ArrayList<String>();
		// Output order follows the map's key iteration: {width=640, verbose=true} with
		// singleParams {verbose} yields "-width", "640", "-verbose" in that map's order.
		for(Iterator<String> iter=parameters.keySet().iterator();iter.hasNext();){
			String key=iter.next();
			if(PreSet.isCSVHeaderKey(key)||isCustomParam(key)){
				continue;
			}
			String value=parameters.get(key);
			if(isSingleParam(key)){

				if(value.equals("1") || value.equals("true")){
					list.add("-"+key);
				}else{
					continue;
				}
			}else{
				//force not allow empty string
				if(!value.equals("")){
					addArgList(list,key,value);
				}

			}

		}
		return list.toArray(new String[list.size()]);
	}
	protected static void addArgList(List<String> list,String key,String value){
		list.add("-"+key);
		list.add(value);
	}

	/**
	 * Example: "#name=a%2Cb,width=640,flag" sets name "a,b", width "640" and flag "".
	 */
	public PreSet csvToPreSet(String csv){
		csv=csv.replace("\n", "");
		csv=csv.replace("\r", "");

		PreSet parameters=new PreSet();

		String[] name_value=csv.split(separator);
		for(int i=0;i<name_value.length;i++){

			if(name_value[i].length()>0){//skip empty

				// Split at the first '=' only, so "a=b=c" gives "b=c" and "a=" an empty value.
				String[] n_v=name_value[i].split("=",2);
				if(n_v.length>1){
					parameters.setValue(n_v[0], n_v[1]);
				}else{
					if(PreSet.isCSVHeaderKey(n_v[0])){
						parameters.setValue(n_v[0], "");
					}else{
						parameters.setValue(n_v[0], "");
					}
				}
			}
		}

		return parameters;
	}

	public String preSetToCsv(PreSet parameters) {
		return preSetToCsv(parameters,false);
	}
	public String preSetToCsv(PreSet parameters,boolean removeHeader) {
		StringBuffer buffer=new StringBuffer();
		// With the header included the result is never empty and begins "#name=...,#comment=...".
		if(!removeHeader){
			buffer.append(this.toHeaderCSV(parameters));
			buffer.append(separator);
		}
		Map<String,String> map=parameters.getParameters();
		for(Iterator<String> iter=map.keySet().iterator();iter.hasNext();){
			String key=iter.next();
			if(PreSet.isCSVHeaderKey(key)){
				continue;//to header
			}
			// Only header values are escaped, so a plain value holding a comma splits into
			// separate tokens when parsed back.
			if(isAddCSV(key)){
				String value=map.get(key);
				if(value==null){
					value="";
				}
				if(!value.equals("")){
					buffer.append(key+"="+value);
				}else{
					// csvToPreSet reads a bare key back as an empty value, so null and "" both
					// come back as "".
					buffer.append(key);//empty value, key only
				}

				buffer.append(separator);
			}

		}
		String v=buffer.toString();
		if(v.length()==0){
			return v;
		}
		//drop the trailing separator
		return v.substring(0, v.length()-1);
	}
	/**
	 * Always true here, so every non-header key is written; being public, a subclass can override
	 * it to filter.
	 */
	public boolean isAddCSV(String key){
		return true;
	}

	public boolean isAddArg(String key){
		return !isCustomParam(key);
	}
	static String toHeaderCSV(PreSet parameters){
		String v="";
		v+=PreSet.PARAM_NAME+"="+storeCharacters(parameters.getName())+separator;
		v+=PreSet.PARAM_COMMENT+"="+storeCharacters(parameters.getComment());
		return v;
	}

	/**
	 * Reverses storeCharacters: a literal backslash-n becomes a newline and "%2C" becomes the
	 * separator.
	 */
	protected  static String restoreCharacters(String value){
		String v= value.replace("\\n", "\n");
		v=v.replace("%2C", separator);
		return v;
	}

	/**
	 * Example: "a,b" plus newline plus "c" becomes "a%2Cb\nc" with a literal backslash; carriage
	 * returns are dropped and do not come back on restore.
	 */
	protected  static String storeCharacters(String value){
		String v= value.replace("\n", "\\n");
		v=v.replace("\r", "");
		v=v.replace(separator, "%2C");
		return v;
	}



	public String[] getSingleParams() {
		return singleParams;
	}

	public void setSingleParams(String[] singleParams) {
		this.singleParams = singleParams;
	}

	public String[] getCustomParams() {
		return customParams;
	}

	public void setCustomParams(String[] customParams) {
		this.customParams = customParams;
	}



}
