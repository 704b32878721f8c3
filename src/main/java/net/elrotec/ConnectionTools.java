package net.elrotec;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers for HTTP requests; every failure is caught and turned into a fallback value
 * ("404", null or ""), so no exception reaches the caller.
 */
public class ConnectionTools {

	/**
	 * Get the response code of a link.
	 * 
	 * @param myURL
	 *            The URL whose response code we get.
	 * @param header
	 *            The User-Agent sent with the request.
	 * @return The response code ("404","200","..."), "404" if the request failed
	 */
	public static String getResponseCode(String myURL, String header) {
		try {
			URL theURL = new URL(myURL);
			HttpURLConnection theConnection = (HttpURLConnection) theURL.openConnection();
			theConnection.setRequestMethod("HEAD");
			theConnection.setRequestProperty("User-Agent", header);
			// getResponseCode() sends the HEAD request. A malformed URL, a non-HTTP URL or a
			// network failure also gives "404", so the caller cannot tell these from a real 404.
			return new Integer(theConnection.getResponseCode()).toString();

		} catch (Exception ex) {
			return "404";
		}

	}

	/**
	 * Returns a HttpURLConnection prepared for a HEAD request
	 * 
	 * @param myURL
	 *            The URL to connect to
	 * @param header
	 *            The User-Agent sent with the request.
	 * @return HttpURLConnection, or null if it could not be created
	 */
	public static HttpURLConnection getHttpURLConnection(String myURL, String header) {
		try {
			URL theURL = new URL(myURL);
			// The connection is not opened yet; the request is sent only when the caller first
			// reads a response.
			HttpURLConnection theConnection = (HttpURLConnection) theURL.openConnection();
			theConnection.setRequestMethod("HEAD");
			theConnection.setRequestProperty("User-Agent", header);
			return theConnection;
		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * Get an ASCII file and store it in a String
	 * 
	 * @param myURL
	 *            The URL which should be Downloaded.
	 * @param header
	 *            The User-Agent sent with the request.
	 * @return The content of the findpage. Normally, this is the Html-Source.
	 *         An empty String if the page is missing or not text.
	 */
	public static String getAsciiFile(URL myURL, String header) {

		String zeile;
		StringBuffer ausgabe; // Für die Rückgabe
		HttpURLConnection myConnection;

		try {

			myConnection = (HttpURLConnection) myURL.openConnection();

			myConnection.setRequestProperty("User-Agent", header);
			myConnection.setRequestProperty("Accept", "text/html, image/*");
			myConnection.setRequestProperty("Connection", "keep-alive");
			
			// Only 404 is checked here; other error statuses make getInputStream() throw, which
			// also ends in "".
			if(myConnection.getResponseCode() == 404)
				throw new Exception();
			
			InputStream is = myConnection.getInputStream();
			
			// A missing content type or one shorter than four characters throws as well; only
			// types starting with lowercase "text" pass.
			if(!myConnection.getContentType().substring(0,4).equals("text"))
			{
				throw new Exception();
			}
			// Bytes are decoded with the platform default charset, whatever the page declares.
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader in = new BufferedReader(isr);

			ausgabe = new StringBuffer();

			// readLine() drops line terminators, so CRLF comes out as "\n" and the result always
			// ends with "\n" unless it is empty.
			while ((zeile = in.readLine()) != null) {
				ausgabe.append(zeile + "\n");
			}

			return ausgabe.toString();

		} catch (Exception e) {
			System.out.println("Fehler beim getAsciiFile" + e);
			return "";
		}
	}
}
