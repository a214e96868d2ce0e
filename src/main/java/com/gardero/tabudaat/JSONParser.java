/*
 * Builds a form-encoded body from name/value pairs, sends it with the given method to the given
 * URL or to the server named by the tabudaat.server property, and returns the reply text. The four
 * public methods differ only in the field names they pass, and each one hands its pairs to
 * makeHttpRequest. That method opens one connection per call, writes the body, reads the reply
 * line by line and disconnects in a finally block. Any IOException from opening, writing or
 * reading reaches the caller.
 */
package com.gardero.tabudaat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the screens' form posts to the community server and returns the body of its reply. When
 * the system property "tabudaat.server" is set (for example http://127.0.0.1:8089), every request
 * goes to that server instead, keeping the URL's path and query. A null value is sent as empty.
 */
public class JSONParser {

	/**
	 * Sends one field, itsid.
	 */
	public String makeHttpRequestForITS_ID_Checking(String url, String method, String itsId)
			throws IOException {
		return makeHttpRequest(url, method, "itsid", itsId);
	}

	/**
	 * Sends five fields, in this order: itsid, fullname, imei, androidos, jamaat.
	 */
	public String makeHttpRequestForSendDatasNameITS(String url, String method, String itsId,
			String fullName, String imei, String androidOS, String jamaat) throws IOException {
		return makeHttpRequest(url, method, "itsid", itsId, "fullname", fullName, "imei", imei,
				"androidos", androidOS, "jamaat", jamaat);
	}

	/**
	 * Sends the same five fields as the method above, with email appended as a sixth.
	 */
	public String makeHttpRequestForSendDatasNameITSOherThanDubai(String url, String method,
			String itsId, String fullName, String imei, String androidOS, String jamaat,
			String email) throws IOException {
		return makeHttpRequest(url, method, "itsid", itsId, "fullname", fullName, "imei", imei,
				"androidos", androidOS, "jamaat", jamaat, "email", email);
	}

	/**
	 * Sends the work entry's name, value, classification, owner's ITS ID and date as five fields.
	 */
	public String makeHttpRequestForSendWorkData(String url, String method, String workName,
			String workValue, String classification, String itsId, String date) throws IOException {
		return makeHttpRequest(url, method, "workname", workName, "workvalue", workValue,
				"classification", classification, "itsid", itsId, "date", date);
	}

	// params holds name, value, name, value, ...
	private String makeHttpRequest(String url, String method, String... params) throws IOException {
		StringBuilder body = new StringBuilder();
		// The loop steps by two and reads params[i + 1], so params must hold an even number of
		// entries; every caller here passes whole pairs.
		for (int i = 0; i < params.length; i += 2) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Only values are encoded, with spaces becoming '+', so "Husain Ali" is sent as
			// fullname=Husain+Ali. Names are appended as given.
			body.append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}

		URL target = new URL(url);
		String server = System.getProperty("tabudaat.server");
		if (server != null) {
			target = new URL(server + target.getFile());
		}

		// A new connection is opened for every request; none is reused or cached here.
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Setting doOutput before getOutputStream lets the body be written; the stream is
			// closed before the reply is read.
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line gets a '\n', so a non-empty reply always ends with a newline and an
				// empty reply returns "".
				response.append(line).append('\n');
			}
			reader.close();
			return response.toString();
		} finally {
			// Disconnect runs even when the write or the read throws.
			connection.disconnect();
		}
	}

}
