/*
 * Holds named string parameters in a map, reserving the keys "#name" and "#comment" for a header
 * that DefaultPreSetIO writes first in CSV and toString prints first. setValue unescapes values
 * for those two keys, while setName and setComment store them as given.
 */
package com.galtazo.lib.commons.preset;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PreSet {
	public static Log log=LogFactory.getLog(PreSet.class);

	/**
	 * getParameters hands out this map itself, and setParameters or the map constructor adopt the
	 * caller's map, so changes on either side are shared.
	 */
	private Map<String,String> parameters=new HashMap<String, String>();

	public PreSet(){

	}
	public PreSet(Map<String, String> parameters) {
		this();
		this.setParameters(parameters);
	}

	public void remove(String key){
		parameters.remove(key);
	}

	public void setValue(String key, String value) {
		// Header values arriving from CSV are unescaped here, turning "%2C" back into a comma.
		if(isCSVHeaderKey(key)){
			value=DefaultPreSetIO.restoreCharacters(value);
		}
		parameters.put(key, value);
	}

	public static String PARAM_NAME="#name";
	public static String PARAM_COMMENT="#comment";



	/**
	 * A missing comment reads as "" rather than null; getName does the same.
	 */
	public String getComment() {
		String value=parameters.get(PARAM_COMMENT);
		if(value==null){
			value="";
		}
		return value;
	}

	public void setComment(String comment) {
		parameters.put(PARAM_COMMENT, comment);
	}
	public String getName() {
		String value=parameters.get(PARAM_NAME);
		if(value==null){
			value="";
		}
		return value;
	}


	public void setName(String name) {
		parameters.put(PARAM_NAME, name);
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}

	public String getValue(String key) {
		return parameters.get(key);
	}

	@Override
	public  String toString(){

		String ret="";
		ret+="#NAME="+getName()+"\n";
		ret+="#COMMENT="+getComment()+"\n";

		// Sorting keeps output order stable whatever the map's iteration order.
		String[] names=parameters.keySet().toArray(new String[]{});
		Arrays.sort(names);

		for(int i=0;i<names.length;i++){
			if(isCSVHeaderKey(names[i])){
				continue;//to header
			}
			// A null value prints as "null".
			ret+=names[i]+"="+parameters.get(names[i])+"\n";
		}
		return ret;
	}


	 /**
	  * Exact, case-sensitive match, so the "#NAME" that toString prints is not a header key.
	  */
	 static boolean isCSVHeaderKey(String key){
		if(PARAM_NAME.equals(key)||PARAM_COMMENT.equals(key)){
			return true;
		}else{
			return false;
		}
	}

}
