/*
 * Fetches a page with a GET request and returns its body as UTF-8 text, or an empty string on
 * failure; matchFirstGroup runs a regex over that text once line breaks are stripped. Each fetch
 * builds its own HTTP client and shuts it down afterwards.
 */
package app.common;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HtmlFetcher {
	/**
	 * Remove \r, \n
	 */
	public static String stripLineBreaks(String content) {
		// \r\n goes first so a pair is removed whole; a lone \r is kept.
		content = content.replaceAll("\r\n", "");
		content = content.replaceAll("\n", "");
		return content;
	}

	public static String matchFirstGroup(String url, String pattern){
		new ArrayList<String>();
		String content = fetchPage(url);
		content = stripLineBreaks(content);
		String firstGroup = null;
		Pattern compiledPattern = Pattern.compile(pattern);
		Matcher matcher = compiledPattern.matcher(content);
		// Each match's group 1 is logged and overwrites the previous one, so the last match wins;
		// with no match the result is null, and the pattern needs at least one group.
		while(matcher.find()){
			MatchResult result = matcher.toMatchResult();
			Log.i("fym", result.group(1));
			firstGroup = result.group(1);
		}
		return firstGroup;
	}

	public static HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		// 6 seconds to connect and 30 seconds of read silence.
		HttpConnectionParams.setConnectionTimeout(params, 6000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		return new DefaultHttpClient(params);
	}
	/**
	 * 获取网页内容
	 *
	 * @return String
	 */
	public static String fetchPage(String url) {
		String content = "";

		HttpClient client = createHttpClient();
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			// Any status other than 200 leaves the result empty, the same as an IOException.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				byte[] data = EntityUtils.toByteArray(entity);
				if (data != null) {
					content = new String(data, "utf-8");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return content;
	}

}
