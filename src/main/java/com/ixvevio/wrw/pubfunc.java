/*
 * Static helpers shared across the app: mapping weather codes to drawable icons, blocking HTTP
 * calls, and turning streams into text or bytes. All network helpers run on the calling thread.
 * sendPostRequest, getContent and getContenthttps return the decoded body on HTTP 200 and the text
 * http_error_400 for any other status or any exception, and they read the body through
 * readStream_pubf. GetAddr and getCoordinate query a CSV geocoding service and take the third
 * comma-separated field when the first one is 200. The two static fields at the end hold a photo
 * Uri and a WebView upload callback at class level.
 */
package com.ixvevio.wrw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class pubfunc {

	/**
	 * 天气取图标号
	 * 
	 * @param cStr
	 * @return
	 */
	public static int ReadWeatherPng(String cStr) {

		// w_d01 is returned when no code matches, including for an empty string. A null cStr
		// throws NullPointerException.
		int icol = R.drawable.w_d01;
		// 白天
		if (cStr.indexOf("d00") >= 0) {
			icol = R.drawable.w_d00;
		} else if (cStr.indexOf("d01") >= 0) {
			icol = R.drawable.w_d01;
		} else if (cStr.indexOf("d02") >= 0) {
			icol = R.drawable.w_d02;
		} else if (cStr.indexOf("d03") >= 0) {
			icol = R.drawable.w_d03;
		} else if (cStr.indexOf("d04") >= 0) {
			icol = R.drawable.w_d04;
		} else if (cStr.indexOf("d05") >= 0) {
			icol = R.drawable.w_d05;
		} else if (cStr.indexOf("d06") >= 0) {
			icol = R.drawable.w_d06;
		} else if (cStr.indexOf("d07") >= 0) {
			icol = R.drawable.w_d07;
		} else if (cStr.indexOf("d08") >= 0) {
			icol = R.drawable.w_d08;
		} else if (cStr.indexOf("d09") >= 0) {
			icol = R.drawable.w_d09;
		} else if (cStr.indexOf("d10") >= 0) {
			icol = R.drawable.w_d10;
		} else if (cStr.indexOf("d11") >= 0) {
			icol = R.drawable.w_d11;
		} else if (cStr.indexOf("d12") >= 0) {
			icol = R.drawable.w_d12;
		} else if (cStr.indexOf("d13") >= 0) {
			icol = R.drawable.w_d13;
		} else if (cStr.indexOf("d14") >= 0) {
			icol = R.drawable.w_d14;
		} else if (cStr.indexOf("d15") >= 0) {
			icol = R.drawable.w_d15;
		} else if (cStr.indexOf("d15") >= 0) {
			icol = R.drawable.w_d15;
		} else if (cStr.indexOf("d16") >= 0) {
			icol = R.drawable.w_d16;
		} else if (cStr.indexOf("d17") >= 0) {
			icol = R.drawable.w_d17;
		} else if (cStr.indexOf("d18") >= 0) {
			icol = R.drawable.w_d18;
		} else if (cStr.indexOf("d19") >= 0) {
			icol = R.drawable.w_d19;
		} else if (cStr.indexOf("d20") >= 0) {
			icol = R.drawable.w_d20;
		} else if (cStr.indexOf("d21") >= 0) {
			icol = R.drawable.w_d21;
		} else if (cStr.indexOf("d22") >= 0) {
			icol = R.drawable.w_d22;
		} else if (cStr.indexOf("d23") >= 0) {
			icol = R.drawable.w_d23;
		} else if (cStr.indexOf("d24") >= 0) {
			icol = R.drawable.w_d24;
		} else if (cStr.indexOf("d25") >= 0) {
			icol = R.drawable.w_d25;
		} else if (cStr.indexOf("d26") >= 0) {
			icol = R.drawable.w_d26;
		} else if (cStr.indexOf("d27") >= 0) {
			icol = R.drawable.w_d27;
		} else if (cStr.indexOf("d28") >= 0) {
			icol = R.drawable.w_d28;
		} else if (cStr.indexOf("d29") >= 0) {
			icol = R.drawable.w_d29;
		} else if (cStr.indexOf("d30") >= 0) {
			icol = R.drawable.w_d30;
		} else if (cStr.indexOf("d31") >= 0) {
			icol = R.drawable.w_d31;
		}
		// 夜间
		else if (cStr.indexOf("n00") >= 0) {
			icol = R.drawable.w_n00;
		} else if (cStr.indexOf("n01") >= 0) {
			icol = R.drawable.w_n01;
		} else if (cStr.indexOf("n02") >= 0) {
			icol = R.drawable.w_n02;
		} else if (cStr.indexOf("n03") >= 0) {
			icol = R.drawable.w_n03;
		} else if (cStr.indexOf("n04") >= 0) {
			icol = R.drawable.w_n04;
		} else if (cStr.indexOf("n05") >= 0) {
			icol = R.drawable.w_n05;
		} else if (cStr.indexOf("n06") >= 0) {
			icol = R.drawable.w_n06;
		} else if (cStr.indexOf("n07") >= 0) {
			icol = R.drawable.w_n07;
		} else if (cStr.indexOf("n08") >= 0) {
			icol = R.drawable.w_n08;
		} else if (cStr.indexOf("n09") >= 0) {
			icol = R.drawable.w_n09;
		} else if (cStr.indexOf("n10") >= 0) {
			icol = R.drawable.w_n10;
		} else if (cStr.indexOf("n11") >= 0) {
			icol = R.drawable.w_n11;
		} else if (cStr.indexOf("n12") >= 0) {
			icol = R.drawable.w_n12;
		} else if (cStr.indexOf("n13") >= 0) {
			icol = R.drawable.w_n13;
		} else if (cStr.indexOf("n14") >= 0) {
			icol = R.drawable.w_n14;
		} else if (cStr.indexOf("n15") >= 0) {
			icol = R.drawable.w_n15;
		} else if (cStr.indexOf("n15") >= 0) {
			icol = R.drawable.w_n15;
		} else if (cStr.indexOf("n16") >= 0) {
			icol = R.drawable.w_n16;
		} else if (cStr.indexOf("n17") >= 0) {
			icol = R.drawable.w_n17;
		} else if (cStr.indexOf("n18") >= 0) {
			icol = R.drawable.w_n18;
		} else if (cStr.indexOf("n19") >= 0) {
			icol = R.drawable.w_n19;
		} else if (cStr.indexOf("n20") >= 0) {
			icol = R.drawable.w_n20;
		} else if (cStr.indexOf("n21") >= 0) {
			icol = R.drawable.w_n21;
		} else if (cStr.indexOf("n22") >= 0) {
			icol = R.drawable.w_n22;
		} else if (cStr.indexOf("n23") >= 0) {
			icol = R.drawable.w_n23;
		} else if (cStr.indexOf("n24") >= 0) {
			icol = R.drawable.w_n24;
		} else if (cStr.indexOf("n25") >= 0) {
			icol = R.drawable.w_n25;
		} else if (cStr.indexOf("n26") >= 0) {
			icol = R.drawable.w_n26;
		} else if (cStr.indexOf("n27") >= 0) {
			icol = R.drawable.w_n27;
		} else if (cStr.indexOf("n28") >= 0) {
			icol = R.drawable.w_n28;
		} else if (cStr.indexOf("n29") >= 0) {
			icol = R.drawable.w_n29;
		} else if (cStr.indexOf("n30") >= 0) {
			icol = R.drawable.w_n30;
		} else if (cStr.indexOf("n31") >= 0) {
			icol = R.drawable.w_n31;
		}

		return icol;
	}

	/**
	 * 经纬度反解读取地址
	 * 
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	public static String GetAddr(String latitude, String longitude) {
		String addr = "";
		// Coordinates go into the query as given, without URL encoding, so the caller passes plain
		// numeric text such as "39.9" and "116.4".
		String url = String
				.format("http://ditu.google.cn/maps/geo?output=csv&key=YOUR_API_KEY&q=%s,%s",
						latitude, longitude);
		URL myURL = null;
		try {
			myURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Returns null for a malformed URL, which is kept apart from the empty string returned
			// for a non-200 reply.
			return null;
		}
		try {
			URLConnection httpsConn = (URLConnection) myURL.openConnection();
			if (httpsConn != null) {
				InputStreamReader insr = new InputStreamReader(
						httpsConn.getInputStream(), "UTF-8");
				BufferedReader br = new BufferedReader(insr);
				try {
				String data = null;
				// Only the first line of the reply is read. With no line at all, addr stays empty.
				if ((data = br.readLine()) != null) {
					String[] retList = data.split(",");
					// The reply has the form status,accuracy,address. For example, 200,8,"Beijing"
					// gives Beijing with the quotes removed. Only field 2 is taken, so an address
					// containing commas is cut at its first comma.
					if (retList.length > 2 && "200".equals(retList[0])) {
						addr = retList[2].replace("\"", "");
					} else {
						addr = "";
					}
				}
				} finally {
					// Closing the InputStreamReader also closes the connection's input stream. The
					// finally block makes this happen even when readLine throws.
					insr.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// I/O failures also return null. An empty result therefore means the service answered,
			// but not with status 200.
			addr = null;
		}
		return addr;
	}

	/**
	 * 地址读取经纬度
	 * 
	 * @param addr
	 */
	public static void getCoordinate(String addr) {
		// The parsed value is only printed to standard output; the method returns nothing.
		String lat = "";
		String address = null;
		try {
			// URL-encodes the address so spaces and non-ASCII text survive in the query string.
			address = java.net.URLEncoder.encode(addr, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String key = "abc";
		String output = "csv";
		String url = String.format(
				"http://maps.google.com/maps/geo?q=%s&output=%s&key=%s",
				address, output, key);
		URL myURL = null;
		try {
			myURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			URLConnection httpsConn = (URLConnection) myURL.openConnection();
			if (httpsConn != null) {
				InputStreamReader insr = new InputStreamReader(
						httpsConn.getInputStream(), "UTF-8");
				BufferedReader br = new BufferedReader(insr);
				String data = null;
				if ((data = br.readLine()) != null) {
					System.out.println(data);
					String[] retList = data.split(",");
					// Uses the same parsing rule as GetAddr: the third field, with quotes removed,
					// when the status field is 200.
					if (retList.length > 2 && "200".equals(retList[0])) {
						lat = retList[2];
						lat = lat.replace("\"", "");
					} else {
						lat = "";
					}
				}
				insr.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(lat);
	}

	public static void txt_save(OutputStream outStream, String content)
			throws Exception {
		// getBytes uses the platform default charset. The stream is closed afterwards, so the
		// caller cannot write to it again.
		outStream.write(content.getBytes());
		outStream.close();
	}

	/*
	 * 将一个输入流转化成String
	 */
	public static String txt_read(InputStream inStream) throws IOException {
		// Reads 1024-byte chunks until read returns -1, then decodes with the platform default
		// charset. Both streams are closed, including the caller's input stream.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();

		outStream.close();
		inStream.close();
		return new String(data);
	}

	/*
	 * 将请求参数封装后转化成字节使用post方式传输
	 */
	public static String sendPostRequest(String path,
			Map<String, String> params, String encoding, int x) {
		// Returned for any non-200 status and for every exception, so callers compare the result
		// against this text instead of catching errors.
		String s = "http_error_400";
		try {
			StringBuilder sb = new StringBuilder();
			// Builds key=value pairs joined by &, with only the values URL-encoded in the given
			// encoding. For example, {a: "1 2"} gives a=1+2. The trailing & is removed afterwards.
			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					sb.append(entry.getKey())
							.append('=')
							.append(URLEncoder.encode(entry.getValue(),
									encoding)).append('&');

				}
				sb.deleteCharAt(sb.length() - 1);
			}
			// The body bytes use the default charset. The encoding argument only affects
			// URL-encoding and how the response is decoded.
			byte[] entitydata = sb.toString().getBytes();
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			// x is in seconds. For example, x = 5 gives 5000 ms for both the connect and the read
			// timeout.
			conn.setConnectTimeout(x * 1000);
			conn.setReadTimeout(x * 1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length",
					String.valueOf(entitydata.length));
			OutputStream outStream = conn.getOutputStream();
			outStream.write(entitydata);
			outStream.flush();
			outStream.close();
			// Any other status, including other 2xx codes, gives the error text.
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				byte[] data = readStream_pubf(in, x);
				return new String(data, encoding);
			} else
				return s;

		} catch (Exception e) {
			return s;
		}
	}

	/*
	 * 将请求参数封装后转化成字节使用get方式传输
	 */
	public static String getContent(String path, String encoding, int x) {
		String s = "http_error_400";
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(x * 1000);
			conn.setReadTimeout(x * 1000);
			conn.connect();
			// Follows the same contract as sendPostRequest. Any query string must already be part
			// of path.
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				byte[] data = readStream_pubf(in, x);

				return new String(data, encoding);
			} else
				return s;
		} catch (Exception e) {
			return s;
		}
	}

	/*
	 * 将请求参数封装后转化成字节使用get方式传输（https）
	 */
	public static String getContenthttps(String path, String encoding, int x) {
		String s = "http_error_400";
		try {
			URL url = new URL(path);
			// A non-https path makes this cast throw ClassCastException, which the catch turns
			// into the error text.
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(x * 1000);
			conn.setReadTimeout(x * 1000);
			conn.connect();
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				byte[] data = readStream_pubf(in, x);
				return new String(data, encoding);
			} else
				return s;
		} catch (Exception e) {
			return s;
		}
	}

	/*
	 * 将一个输入流转化成bytep[]
	 */
	public static byte[] readStream_pubf(InputStream inStream, int x)
			throws Exception {
		// Collects the stream in 1024-byte chunks and returns all bytes once the loop ends.
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
		while (true) {
			len = inStream.read(buffer);
			// Reading stops at end of stream when isStop is true. isStop starts as true, and
			// settimeoutflag only ever sets it to true.
			if (len == -1 && isStop) {
				break;
			}
			// The Handler is bound to the main Looper, so any calling thread works; each chunk
			// schedules settimeoutflag x seconds later.
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable runnable = new Runnable() {

				public void run() {
					settimeoutflag();
				}
			};
			// x is in seconds. For example, x = 10 schedules each callback 10000 ms later, and a
			// body read in 20 chunks queues 20 callbacks.
			handler.postDelayed(runnable, x * 1000);
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		} finally {
			// The input stream is closed even when read throws. The exception then reaches the
			// HTTP helpers, which turn it into the error text.
			inStream.close();
		}
		return outSteam.toByteArray();
	}

	/**
	 * This single static flag is shared by every call and every thread that uses readStream_pubf.
	 */
	private static boolean isStop = true;

	protected static void settimeoutflag() {
		isStop = true;
	}

	/**
	 * Returns null for a malformed URL, for an I/O failure, or when BitmapFactory cannot decode
	 * the data. The request runs on the calling thread.
	 */
	public static Bitmap returnBitMap(String path) {
		URL url = null;
		Bitmap bitmap = null;
		try {
			url = new URL(path);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();

			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Package-private static slot for a photo Uri; nothing in this class reads or writes it.
	 */
	static Uri static_pubphotoUri;

	/**
	 * Static holder for a WebView file-chooser callback of type ValueCallback<Uri>. One value is
	 * shared across the whole process.
	 */
	static ValueCallback<Uri> static_UploadMessage;

}
