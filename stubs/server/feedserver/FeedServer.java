/*
 * Stand-in for the app's feed server (jobsfeed.example, govtjobs-server.example), the Facebook Graph
 * API (graph.facebook.com) and the Twitter API (api.twitter.com), for tests and the start. Plain JDK.
 * Serves the jobs of one data file (system property feed.data, default stubs/server/feed.txt),
 * encrypting the fields the app decrypts the way AesDecryptor reads them; keeps posted comments,
 * registrations, wall posts and tweets in memory and logs every request on one line.
 * Run alone: java stubs/server/feedserver/FeedServer.java (from the project folder), or call
 * FeedServer.start() from a test. It listens on the loopback address, port 80; the app's hosts reach
 * it through stubs/server/hosts (-Djdk.net.hosts.file=stubs/server/hosts).
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class FeedServer implements HttpHandler {
	private static FeedServer running;

	/** Comments as {jobid, text}: those of the data file, then those posted. */
	public final List<String[]> comments = new CopyOnWriteArrayList<String[]>();
	/** Posted forms of register.php (regId, phno, email, address) and of register.php/unregister (regId). */
	public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<Map<String, String>> unregistrations = new CopyOnWriteArrayList<Map<String, String>>();
	/** Messages posted to /me/feed and statuses posted to Twitter. */
	public final List<String> wallPosts = new CopyOnWriteArrayList<String>();
	public final List<String> tweets = new CopyOnWriteArrayList<String>();
	/** The ad config get_ad.php answers, read from the data file; tests may change it. */
	public boolean approved, blink;
	public String imageLink, targetLink, packageName;
	public int blinkRate;

	final Map<String, String> categories = new LinkedHashMap<String, String>();
	final List<Job> jobs = new ArrayList<Job>();
	final Map<String, String> conf = new LinkedHashMap<String, String>();
	final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();

	static class Job {
		String cat, id, lastdate, location, title, data;
		int days;

		Job(String[] f, String id, int days, int i) {
			cat = f[1];
			this.id = id;
			this.days = days;
			lastdate = f[4];
			location = f[5];
			title = f[6].replace("%d", "" + i);
			data = f[7].replace("%d", "" + i);
		}
	}

	public static synchronized FeedServer start() throws IOException {
		if (running == null) {
			FeedServer feed = new FeedServer();
			feed.load(System.getProperty("feed.data", "stubs/server/feed.txt"));
			// This stub uses plain HTTP on loopback port 80, while the real Graph and Twitter APIs
			// are served over HTTPS.
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			server.createContext("/", feed);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			System.out.println("feed server on port 80, " + feed.jobs.size() + " jobs");
			running = feed;
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	void load(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("cat"))
				categories.put(f[1], f[2]);
			else if (f[0].equals("job"))
				jobs.add(new Job(f, f[2], Integer.parseInt(f[3]), 0));
			else if (f[0].equals("series"))
				for (int i = 1; i <= Integer.parseInt(f[2]); i++)
					jobs.add(new Job(f, f[3] + i, i - 1, i));
			else if (f[0].equals("comment"))
				comments.add(new String[] { f[1], f[2] });
			else if (f[0].equals("profile"))
				conf.put(f[1], f[2]);
			else if (f[0].equals("ad"))
				conf.put("ad." + f[1], f[2]);
		}
		// newest first; the sort is stable, so jobs of one day keep the file's order
		Collections.sort(jobs, new Comparator<Job>() {
			public int compare(Job a, Job b) {
				return a.days - b.days;
			}
		});
		approved = Boolean.parseBoolean(conf.get("ad.approved"));
		imageLink = conf.get("ad.image_link");
		targetLink = conf.get("ad.target_link");
		packageName = conf.get("ad.package_name");
		blinkRate = Integer.parseInt(conf.get("ad.blink_rate"));
		blink = Boolean.parseBoolean(conf.get("ad.blink"));
	}

	public void handle(HttpExchange x) throws IOException {
		String method = x.getRequestMethod(), path = x.getRequestURI().getPath();
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> q = form(x.getRequestURI().getRawQuery()), f = form(body);
		System.out.println(method + " " + x.getRequestHeaders().getFirst("Host") + " " + x.getRequestURI()
				+ (method.equals("POST") ? " " + (f.isEmpty() ? body.length() + " bytes" : "" + f.keySet()) : ""));
		try {
			String cat = q.get("cat"), json = null;
			int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
			if (path.equals("/govtjobsapp/categories.php")) {
				List<String> items = new ArrayList<String>();
				for (Map.Entry<String, String> c : categories.entrySet())
					items.add(o("name", c.getKey(), "image", "http://jobsfeed.example/images/" + c.getValue() + ".png",
							"count", "" + select(c.getKey(), 99999).size()));
				json = o("categories", a(items));
			} else if (path.equals("/govtjobsapp/latest.php")) {
				List<Job> week = select(null, 6);
				json = o("totalrec", a(Collections.singletonList(o("totalrec", "" + week.size()))), "updates",
						updates(page(week, page)));
			} else if (path.equals("/govtjobsapp/alerts.php")) {
				json = o("updates", updates(select(cat, 6)));
			} else if (path.equals("/govtjobsapp/jobs.php")) {
				List<Job> all = select(cat, 99999);
				List<String> items = new ArrayList<String>();
				for (Job j : page(all, page))
					items.add(o("title", e(j.title), "data", e(j.data), "jobid", e(j.id), "location", e(j.location),
							"lastdate", e(date(j.lastdate)), "num", "" + all.size()));
				json = categories.containsKey(cat) ? o(cat, a(items)) : "{}";
			} else if (path.equals("/govtjobsapp/comments.php")) {
				List<String> items = new ArrayList<String>();
				for (String[] c : comments)
					for (Job j : select(cat, 99999))
						if (j.id.equals(c[0]))
							items.add(o("comment", e(c[1]), "jobid", e(c[0])));
				json = o("comments", a(items));
			} else if (path.equals("/govtjobsapp/updates.php")) {
				List<String> items = new ArrayList<String>();
				for (Job j : select(null, 0))
					items.add(o("updatecat", j.cat));
				json = o("updates", a(items));
			} else if (path.equals("/govtjobsapp/updatescount.php")) {
				json = o("updates", a(Collections.singletonList(o("count", select(null, 0).size()))));
			} else if (path.equals("/govtjobsapp/admin/register.php")) {
				registrations.add(f);
				json = "";
			} else if (path.equals("/govtjobsapp/admin/register.php/unregister")) {
				unregistrations.add(f);
				json = "";
			} else if (path.equals("/jobsapp/get_ad.php") && method.equals("POST")) {
				comments.add(new String[] { f.get("Job_Id").trim(), f.get("comment") });
				json = "";
			} else if (path.equals("/jobsapp/get_ad.php")) {
				json = o("approved", approved, "image_link", imageLink, "target_link", targetLink,
						"package_name", packageName, "blink_rate", blinkRate, "blink", blink);
			} else if (path.startsWith("/images/") && path.endsWith(".png")) {
				String name = path.substring(8, path.length() - 4);
				BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
				for (int i = 0; i < 48 * 48; i++)
					image.setRGB(i % 48, i / 48, name.equals("ad") ? 0xff0000 : name.hashCode() & 0x7f7fff);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				send(x, 200, "image/png", png.toByteArray());
			} else if (path.equals("/me") || path.equals("/me/feed")) {
				String token = q.containsKey("access_token") ? q.get("access_token") : f.get("access_token");
				// Any non-empty access_token passes here, whereas the Graph API rejects tokens
				// that are invalid or expired.
				if (token == null || token.length() == 0)
					send(x, 400, "application/json", o("error", new StringBuilder(o("message",
							"An active access token must be used to query information about the current user.",
							"type", "OAuthException", "code", 2500))).getBytes(StandardCharsets.UTF_8));
				else if (path.equals("/me"))
					json = o("name", conf.get("name"), "email", conf.get("email"));
				else {
					wallPosts.add(f.get("message"));
					json = o("id", "1_" + wallPosts.size());
				}
			} else if (path.equals("/oauth/request_token")) {
				// No OAuth signature or consumer key is checked here, unlike Twitter, which
				// rejects unsigned token requests.
				String token = token();
				callbacks.put(token, f.get("oauth_callback"));
				text(x, "oauth_token=" + token + "&oauth_token_secret=" + token() + "&oauth_callback_confirmed=true");
			} else if (path.equals("/oauth/authorize") || path.equals("/oauth/authenticate")) {
				// Twitter shows a sign-in page at this step, but this stub redirects to the stored
				// callback at once with a random verifier. An unknown oauth_token leaves callback
				// null, so the request ends in a 500.
				String callback = callbacks.get(q.get("oauth_token"));
				x.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
						+ "oauth_token=" + q.get("oauth_token") + "&oauth_verifier=" + token());
				send(x, 302, "text/plain", new byte[0]);
			} else if (path.equals("/oauth/access_token")) {
				// The verifier and request token are not checked, so any call gets a fresh random
				// token pair and user id 1.
				text(x, "oauth_token=1-" + token() + "&oauth_token_secret=" + token() + "&user_id=1&screen_name="
						+ conf.get("screen_name"));
			} else if (path.equals("/1.1/statuses/update.json")) {
				// Every status is accepted and stored here, without the authentication, length or
				// duplicate checks Twitter applies, and the reply holds only a few of a tweet's
				// fields.
				tweets.add(f.get("status"));
				SimpleDateFormat twitter = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
				twitter.setTimeZone(TimeZone.getTimeZone("UTC"));
				String now = twitter.format(new Date());
				long id = System.currentTimeMillis();
				json = o("created_at", now, "id", id, "id_str", "" + id, "text", f.get("status"), "source", "web",
						"user", new StringBuilder(o("id", 1, "id_str", "1", "name", conf.get("name"), "screen_name",
								conf.get("screen_name"), "created_at", now)));
			} else
				send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			if (json != null)
				send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
			send(x, 500, "text/plain", ("" + ex).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The jobs of a category (all when cat is null) posted at most maxDays days ago, newest first. */
	List<Job> select(String cat, int maxDays) {
		List<Job> found = new ArrayList<Job>();
		for (Job j : jobs)
			if ((cat == null || j.cat.equals(cat)) && j.days <= maxDays)
				found.add(j);
		return found;
	}

	static List<Job> page(List<Job> list, int page) {
		return list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10));
	}

	static StringBuilder updates(List<Job> list) throws Exception {
		List<String> items = new ArrayList<String>();
		for (Job j : list)
			items.add(o("updatecat", e(j.cat), "title", e(j.title), "data", e(j.data), "location", e(j.location),
					"lastdate", e(date(j.lastdate))));
		return a(items);
	}

	/** "+N" is the date N days from today; anything else is a literal date. */
	static String date(String lastdate) {
		if (!lastdate.startsWith("+"))
			return lastdate;
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, Integer.parseInt(lastdate.substring(1)));
		return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
	}

	/** AesDecryptor's scheme: UTF-8 text padded with spaces to whole blocks, AES/CBC/NoPadding, lower-case hex; null stays null. */
	static String e(String text) throws Exception {
		if (text == null)
			return null;
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		byte[] padded = new byte[Math.max(16, (plain.length + 15) / 16 * 16)];
		java.util.Arrays.fill(padded, (byte) ' ');
		System.arraycopy(plain, 0, padded, 0, plain.length);
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("KEY_PART1KEYPRT2".getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec("fedcba9876543210".getBytes(StandardCharsets.UTF_8)));
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(padded))
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}

	/** A JSON object of key, value pairs: a String value is quoted, a null one left out, anything else written as it is. */
	static String o(Object... kv) {
		StringBuilder s = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null)
				s.append(s.length() > 1 ? "," : "").append(q((String) kv[i])).append(':')
					.append(kv[i + 1] instanceof String ? q((String) kv[i + 1]) : kv[i + 1]);
		return s.append('}').toString();
	}

	static StringBuilder a(List<String> items) {
		StringBuilder s = new StringBuilder("[");
		for (String item : items)
			s.append(s.length() > 1 ? "," : "").append(item);
		return s.append(']');
	}

	static String q(String text) {
		StringBuilder s = new StringBuilder("\"");
		for (char c : text.toCharArray())
			s.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : "" + c);
		return s.append('"').toString();
	}

	static Map<String, String> form(String raw) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw != null && raw.length() > 0)
			for (String pair : raw.split("&")) {
				int at = pair.indexOf('=');
				map.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8"),
						at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
		return map;
	}

	static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static void text(HttpExchange x, String text) throws IOException {
		send(x, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		x.getResponseBody().write(body);
		x.close();
	}
}
