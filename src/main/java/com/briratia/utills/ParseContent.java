/*
 * Builds lists of quote objects from JSON, taken either from a bundled raw resource or from a
 * response string. Both methods clear the caller's list, refill it and return that same list, so
 * its earlier contents are lost. If parsing fails partway, entries added before the failure stay
 * and the rest are skipped.
 */
package com.briratia.utills;

import android.content.Context;

import com.briratia.model.Quotes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.briratia.R;

public class ParseContent {
	
	public ArrayList<Quotes> parseQuotes(final Context context, ArrayList<Quotes> mList){
		
		mList.clear();
		try {
			String content = ReadFiles.readRawFileAsString(context, R.raw.quotes);
			JSONObject jsonObject = new JSONObject(content);
			// Expects a Records object holding a Record array, where each element wraps its fields
			// in a Row object.
			JSONObject jsonObjectData = jsonObject.getJSONObject("Records");
				
			JSONArray jsonArrayQuotes = jsonObjectData.getJSONArray("Record");
				
			Quotes mQuotes;
				
			for(int i=0; i < jsonArrayQuotes.length(); i++){
					
				mQuotes = new Quotes();
					
				JSONObject jsonObjectQuotes  = jsonArrayQuotes.getJSONObject(i);
				mQuotes.setQuote(jsonObjectQuotes.getJSONObject("Row").getString("quote"));
				mQuotes.setAuthor(jsonObjectQuotes.getJSONObject("Row").getString("author"));
				mList.add(mQuotes);
			}

			}
		catch (Exception e) {
			  e.printStackTrace();
		}
		return mList;
	}
	
	public ArrayList<Quotes> parseQuotesFromService(final String quote, ArrayList<Quotes> mList){
		
		mList.clear();
		try{
			
			JSONObject jsonObjectDetails = new JSONObject(quote);
			// Expects a top-level quotes array whose elements hold quote and author directly.
			JSONArray jsonArrayQuotes = jsonObjectDetails.getJSONArray("quotes");
				
			Quotes mQuotes;
				
			for(int i=0; i < jsonArrayQuotes.length(); i++){
					
				mQuotes = new Quotes();
					
				JSONObject jsonObjectQuotes  = jsonArrayQuotes.getJSONObject(i);
				mQuotes.setQuote(jsonObjectQuotes.getString("quote"));
				mQuotes.setAuthor(jsonObjectQuotes.getString("author"));
				mList.add(mQuotes);
				
			}
				
			
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}
}
