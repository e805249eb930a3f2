package com.garsazo.webcam.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

public class HttpFetcher {
	public static String fetch(String uri, HashMap<?,?> map) throws Exception {
		String contents = "";
		InputStream in = null;
		try {
			// convert parameters to queries
			StringBuffer sb = new StringBuffer();
			Iterator<?> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) map.get(key);
				// Every pair gets a trailing "&", so the query always ends with "&"; an empty map
				// gives "host?". Keys and values must be Strings or the cast fails. Both are
				// percent-encoded as UTF-8, a space as %20.
				sb.append(URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20") + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20") + "&");
			}
			String queryStr = sb.toString();

			uri = "http://"+uri+"?"+queryStr;
			// Spaces in the host and path are percent-encoded; their other characters go into the
			// URL unchanged.
			uri = StringUtil.replace(uri, " ", "%20");

			URL url = new URL(uri);
			in = url.openStream();

			DataInputStream dis = new DataInputStream(new BufferedInputStream(in));
			int bufSize = 1024*10;
			byte[] buf = new byte[bufSize];
			int read = -1;

			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			BufferedOutputStream os = new BufferedOutputStream(ba,bufSize);

			while((read=dis.read(buf,0,bufSize))!=-1) {
				os.write(buf,0,read);
			}
			os.flush();
			os.close();
			// Bytes are decoded with the platform default charset.
			contents = ba.toString();
			dis.close();
		} catch (MalformedURLException mfue) {
			throw new Exception(mfue);
		} catch (IOException io) {
			throw new Exception(io);
		} finally {
			// Closes the raw stream even when reading failed; errors while closing are ignored.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException IE) {
				// do nothing
			}
		}
		return contents;
	}
}
