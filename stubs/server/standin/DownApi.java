/*
 * Stand-in for the back-end service's download folder /Down/ (update.txt, read by
 * update/UpdateInfoService, and the app package it names). Serves the files of the folder given by
 * the system property standin.down.dir (default stubs/down), read on every request. For tests and
 * local runs only.
 */
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class DownApi implements HttpHandler {

	static Path dir() {
		return Paths.get(System.getProperty("standin.down.dir", "stubs/down")).toAbsolutePath().normalize();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		if (!"GET".equals(ex.getRequestMethod())) {
			StandInServer.reply(ex, 405, HomeApi.TEXT, "method not allowed");
			return;
		}
		Path dir = dir();
		String name = ex.getRequestURI().getPath().substring("/Down/".length());
		Path file = dir.resolve(name).normalize();
		if (name.isEmpty() || !file.startsWith(dir) || !Files.isRegularFile(file)) {
			StandInServer.reply(ex, 404, HomeApi.TEXT, "not found: /Down/" + name);
			return;
		}
		byte[] data = Files.readAllBytes(file);
		String lower = name.toLowerCase();
		String type = lower.endsWith(".txt") ? HomeApi.TEXT
				: lower.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		StandInServer.reply(ex, 200, type, data);
	}
}
