/*
 * Static helpers for inspecting server JSON: one tests whether text parses as an object or an
 * array, one joins the values of an errors object into newline-ended messages, and one reads a
 * named value with an empty-string fallback. None of them lets an exception escape; failures
 * become false, an error text or an empty string.
 */
package com.jaldero.laraizpremium.WebServiceHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONValidator {
    /**
     * Check if string is JSON Valid or not.
     * @param jsonInString Json String
     * @return True or False value
     */
    public static boolean isJSONValid(String jsonInString) {
        // Tries an object first and an array only if that fails: "[1,2]" fails as an object,
        // parses as an array and returns true, while "abc" fails both and returns false.
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static String parserJson(JSONObject obj){
        String customError="";
        try{
            // getJSONObject throws when errors is missing or is not an object, which sends control
            // to the catch and yields a text starting with Error Sintaxis.
            JSONObject jError = obj.getJSONObject("errors");
            if(jError!=null){
                Iterator<String> it=jError.keys();
                while(it.hasNext()){
                    String errorName=it.next();
                    Object ob=jError.get(errorName);

                    // Each value is followed by its own newline, so {"a":"x","b":"y"} gives two
                    // lines that each end in a newline, in the order keys() iterates.
                    customError+=ob+"\n";
                }
            }else
                customError="invalid";
        }catch(Exception ex){
            customError="Error Sintaxis: "+ex.getMessage();
        }
        return customError;
    }

    public static String parserJsonArray(JSONObject obj, String name){
        String respuesta="";
        try{
            // Absent or JSON-null values return "", as does any failure of getString.
            if(obj.has(name) && !obj.isNull(name))
                 respuesta=obj.getString(name);
        }catch(Exception ex){
        }
        return respuesta;
    }

}
