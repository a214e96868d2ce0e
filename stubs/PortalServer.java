/*
 * Stand-in for the community server that the app talks to (slogin.php, tabudaat-register.php,
 * tabudaat-register-amals.php). It answers the three paths under any host name, reads its member
 * families from members.txt beside this file, and keeps what it is sent in memory, printing each
 * stored record on one line. Run from the project root: java stubs/PortalServer.java [port]
 * (default 8089, on 127.0.0.1 only).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {

	// ITS ID -> the ITS IDs and full names of that member's family. Requests are served one at a
	// time on the server's own thread.
	static final Map<String, Map<String, String>> FAMILIES = new LinkedHashMap<>();
	static final Map<String, Map<String, String>> MEMBERS = new LinkedHashMap<>();
	static final List<Map<String, String>> AMALS = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		for (String line : Files.readAllLines(Path.of("stubs", "members.txt"))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			Map<String, String> family = new LinkedHashMap<>();
			for (String member : line.split(";")) {
				String[] idAndName = member.split("=", 2);
				family.put(idAndName[0].trim(), idAndName[1].trim());
			}
			for (String itsId : family.keySet()) {
				FAMILIES.put(itsId, family);
			}
		}

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mobileapp/slogin.php", PortalServer::login);
		server.createContext("/mobileapp/tabudaat-register.php", exchange -> {
			Map<String, String> member = params(exchange);
			answer(exchange, "member", member, filled(member, "itsid", "fullname")
					&& MEMBERS.putIfAbsent(member.get("itsid"), member) == null);
		});
		server.createContext("/mobileapp/tabudaat-register-amals.php", exchange -> {
			Map<String, String> amal = params(exchange);
			answer(exchange, "amal", amal, filled(amal, "itsid", "date", "classification", "workname", "workvalue")
					&& AMALS.add(amal));
		});
		server.start();
		System.out.println("PortalServer serving on 127.0.0.1:" + port);
	}

	static void login(HttpExchange exchange) throws IOException {
		Map<String, String> family = FAMILIES.get(params(exchange).getOrDefault("itsid", ""));
		if (family == null) {
			reply(exchange, 404, "");
			return;
		}
		StringBuilder json = new StringBuilder("{\"status\":\"success\",\"msgTO\":[");
		for (Map.Entry<String, String> member : family.entrySet()) {
			if (json.charAt(json.length() - 1) == '}') {
				json.append(',');
			}
			json.append("{\"itsid\":").append(quote(member.getKey()))
					.append(",\"fullname\":").append(quote(member.getValue())).append('}');
		}
		reply(exchange, 200, json.append("]}").toString());
	}

	static boolean filled(Map<String, String> record, String... fields) {
		for (String field : fields) {
			if (record.getOrDefault(field, "").isEmpty()) {
				return false;
			}
		}
		return true;
	}

	static void answer(HttpExchange exchange, String kind, Map<String, String> record, boolean stored)
			throws IOException {
		if (stored) {
			System.out.println(kind + " " + record);
		}
		reply(exchange, 200, "[{\"Sucess\":\"" + stored + "\"}]");
	}

	// The query's and the form body's fields together.
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (!pair.isEmpty()) {
				String[] nameAndValue = pair.split("=", 2);
				params.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
						nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

}
