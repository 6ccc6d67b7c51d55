// Stands in for the mediation ad server: serves zones from a properties file (zoneId={json}) and records shows.
package com.prilatec.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MediationServer {
	/** The shows reported (type 1), as "zone adapter". */
	public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());

	public static HttpServer start(int port, File zonesFile) throws IOException {
		Properties zones = new Properties();
		try (Reader in = Files.newBufferedReader(zonesFile.toPath(), StandardCharsets.UTF_8)) {
			zones.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/request", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String zone = q.get("zone"), adapter = q.get("adapter"), type = q.get("type");
			boolean report = "1".equals(type);
			System.out.println((report ? "report" : "request") + " zone=" + zone + " adapter=" + adapter + " type=" + type);
			if (report) {
				reports.add(zone + " " + adapter);
				answer(ex, 200, "ok");
			} else if (zone != null && zones.getProperty(zone) != null) {
				answer(ex, 200, zones.getProperty(zone));
			} else {
				answer(ex, 404, "unknown zone");
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private static void answer(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File zones = new File(args.length > 1 ? args[1] : "stubs/zones.properties");
		HttpServer server = start(port, zones);
		System.out.println("mediation server on port " + server.getAddress().getPort() + ", zones from " + zones);
	}
}
