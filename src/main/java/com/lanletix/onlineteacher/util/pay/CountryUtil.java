/*
 * Turns a text asset into a list of country name and code pairs. getFromAssets reads the whole
 * asset as one trimmed string, and formatDataFromAsset cuts that string into entries. When the
 * asset is missing or empty, a toast is shown and an empty list is returned.
 */
package com.lanletix.onlineteacher.util.pay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanletix.onlineteacher.model.CountryInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取国家区号方法
 */
public class CountryUtil {

	/**
	 * 解析字符串 获得国家区号
	 * @return
	 */
	public static List formatDataFromAsset(Context context){
		List<CountryInfo> list=new ArrayList<>();
		String string=getFromAssets(context, "countryCode.txt");
		if(TextUtils.isEmpty(string)){
			Toast.makeText(context, "没有获取到地区信息", Toast.LENGTH_SHORT).show();
		}else{
			// Entries are split on commas and then on a colon, so each entry must contain a colon
			// and at least two characters on each side of it.
			String[] strings= string.split(",");
			for (int i = 0; i < strings.length; i++) {
				String entry=strings[i];
				CountryInfo cityBean=new CountryInfo();
				String[] parts=entry.split(":");
				// Trimming and then dropping the first and last character strips one wrapping
				// character from each side, so the entry `"X" : "9"` gives name X and id 9.
				cityBean.setName(parts[0].trim().substring(1, parts[0].trim().length()-1));
				cityBean.setId(parts[1].trim().substring(1, parts[1].trim().length()-1));
				list.add(cityBean);
			}
		}
		return list;
	}

	/**
	 * 获取asset目录下的文件
	 * @param context
	 * @param file
	 * @return
	 */
	public static	String  getFromAssets(Context context,String file) {
		try {

			InputStreamReader inputReader = new InputStreamReader(context
					.getAssets().open(file));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null)
				Result += line.trim();
			bufReader.close();
			return Result.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, including a missing asset, returns null, which formatDataFromAsset treats
		// the same as empty text.
		return null;
	}
}
