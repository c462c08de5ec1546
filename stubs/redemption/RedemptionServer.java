/*
 * Stand-in for the game's redemption server, which is not part of this project: a small HTTP
 * server on 127.0.0.1:9003 that answers exchange codes posted to /RedemptionCodeCheck/Redemption
 * (form fields code, imei, gameId, channelId, version) from the codes it was started with.
 * Answer: {"result":"ok","reward":"<reward>"} for a code it holds, {"result":"invalid"} otherwise.
 * Run alone: java stubs/redemption/RedemptionServer.java CODE=reward ...
 */
package redemption;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RedemptionServer {
	public static final int PORT = 9003;
	public static final String PATH = "/RedemptionCodeCheck/Redemption";

	private final Map<String, String> mRewards;
	private HttpServer mServer;
	private volatile Map<String, String> mLastForm;

	public RedemptionServer(Map<String, String> rewards) {
		mRewards = rewards;
	}

	public void start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		mServer.createContext(PATH, this::handle);
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The form fields of the last request. */
	public Map<String, String> lastForm() {
		return mLastForm;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		mLastForm = form;
		String reward = mRewards.get(form.get("code"));
		String answer = reward == null ? "{\"result\":\"invalid\"}" : "{\"result\":\"ok\",\"reward\":\"" + reward + "\"}";
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> rewards = new HashMap<>();
		for (String arg : args) {
			String[] kv = arg.split("=", 2);
			rewards.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		new RedemptionServer(rewards).start();
		System.out.println("redemption stand-in on 127.0.0.1:" + PORT + PATH + " holding " + rewards.keySet());
	}
}
