/*
 * Stand-in for the back-end service's /Income/* sync API as MainActivity's sync chain calls it
 * (TypeIncome, GetNotType, SJZD, GetNotSJZD, Account, GetNotAccount, Income, GetNotIncome, useApp;
 * form fields _json, _date, _userid). Keeps per user id the rows devices upload, each with the
 * server time it arrived. Answers text/plain JSON arrays, or a text starting with "or" on failure.
 * For tests and local runs only.
 */
package standin;

import static standin.HomeApi.put;
import static standin.HomeApi.str;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SyncApi implements HttpHandler {

	/** A refused request: answered "or:" + message, and nothing of it is kept. */
	private static final class Refusal extends RuntimeException {
		Refusal(String message) {
			super(message);
		}
	}

	private final Store store;

	SyncApi(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String step = ex.getRequestURI().getPath().substring("/Income/".length());
		if (!"POST".equals(ex.getRequestMethod())) {
			StandInServer.reply(ex, 405, HomeApi.TEXT, "method not allowed");
			return;
		}
		Map<String, String> p = StandInServer.params(ex);
		String answer;
		try {
			answer = store.tx(s -> run(s, step, p));
		} catch (Refusal r) {
			answer = "or:" + r.getMessage();
		} catch (SQLException e) {
			answer = "or:数据库错误 " + e.getMessage();
		}
		if (answer == null) {
			StandInServer.reply(ex, 404, HomeApi.TEXT, "no such method: " + step);
		} else {
			StandInServer.reply(ex, 200, HomeApi.TEXT, answer);
		}
	}

	private static String run(Store s, String step, Map<String, String> p) throws SQLException {
		SyncKind kind;
		boolean upload;
		switch (step) {
		case "TypeIncome":
		case "GetNotType":
			kind = SyncKind.TYPE;
			break;
		case "SJZD":
		case "GetNotSJZD":
			kind = SyncKind.ZD;
			break;
		case "Account":
		case "GetNotAccount":
			kind = SyncKind.ACCOUNT;
			break;
		case "Income":
		case "GetNotIncome":
			kind = SyncKind.INCOME;
			break;
		case "useApp":
			kind = null;
			break;
		default:
			return null;
		}
		upload = !step.startsWith("GetNot");
		String userid = p.getOrDefault("_userid", "").trim();
		if (userid.isEmpty()) {
			throw new Refusal("用户ID为空");
		}
		if (s.scalar("select Userid from Userinfo where Userid=?", userid) == null) {
			throw new Refusal("用户不存在(" + userid + ")");
		}
		String date = p.getOrDefault("_date", "").trim();
		if (!date.isEmpty() && !date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
			throw new Refusal("_date格式错误(" + date + ")");
		}
		if (!p.containsKey("_json")) {
			throw new Refusal("缺少_json");
		}
		JSONArray rows;
		try {
			rows = new JSONArray(p.get("_json"));
		} catch (JSONException e) {
			throw new Refusal("_json不是JSON数组: " + e.getMessage());
		}
		String now = StandInServer.now();
		if (kind == null) {
			return useApp(s, userid, rows, now);
		}
		return upload ? upload(s, kind, userid, rows, now) : download(s, kind, userid, rows, date);
	}

	/** Whether the user has kept anything on the server (IsTongBU). */
	static boolean hasData(Store s, String userid) throws SQLException {
		for (SyncKind kind : SyncKind.values()) {
			if (s.scalar("select 1 from " + SyncKind.q(kind.table) + " where \"Userid\"=? limit 1", userid) != null) {
				return true;
			}
		}
		return s.scalar("select 1 from useApp where \"Userid\"=? limit 1", userid) != null;
	}

	/**
	 * Keeps the uploaded rows and answers those the device must change: its row renamed (NewID,
	 * and NewGLID for accounts and entries) when another device already used the id, or the
	 * server's newer row (NewID "").
	 */
	private static String upload(Store s, SyncKind kind, String userid, JSONArray rows, String now) throws SQLException {
		Map<String, Map<String, Object>> server = new LinkedHashMap<>();
		for (Map<String, Object> row : s.rows("select * from " + SyncKind.q(kind.table) + " where \"Userid\"=?", userid)) {
			server.put(str(row, kind.idKey), row);
		}
		Set<String> batchIds = new HashSet<>();
		Set<String> batchGl = new HashSet<>();
		List<Map<String, Object>> values = new ArrayList<>();
		List<String> tbFlags = new ArrayList<>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			if (r == null) {
				throw new Refusal("第" + (i + 1) + "行不是JSON对象");
			}
			Map<String, Object> v;
			try {
				v = kind.fromJson(r);
			} catch (IllegalArgumentException e) {
				throw new Refusal("第" + (i + 1) + "行" + e.getMessage());
			}
			if (str(v, kind.idKey).isEmpty()) {
				throw new Refusal("第" + (i + 1) + "行缺少" + kind.idKey);
			}
			values.add(v);
			tbFlags.add(r.isNull("TBFlag") ? "0" : r.optString("TBFlag"));
			batchIds.add(str(v, kind.idKey));
			if (kind.glKey != null) {
				batchGl.add(str(v, kind.glKey));
			}
		}
		JSONArray answer = new JSONArray();
		for (int i = 0; i < values.size(); i++) {
			Map<String, Object> v = values.get(i);
			String id = str(v, kind.idKey);
			Map<String, Object> held = server.get(id);
			if (held == null) {
				// a row the server has not seen: kept under its id (its group id may clash)
				String gl = groupId(kind, v, server, batchGl);
				insert(s, kind, userid, v, id, gl, now, server);
				if (gl != null && !gl.equals(str(v, kind.glKey))) {
					answer.put(renamed(kind, v, id, gl));
				}
				continue;
			}
			if (kind.sameData(held, v, true)) {
				continue;
			}
			boolean sameRecord = "1".equals(tbFlags.get(i)) || !"add".equalsIgnoreCase(str(v, "AccFlag"));
			if (sameRecord) {
				// the same row changed on two sides: the later AlterDate wins
				if (str(v, "AlterDate").compareTo(str(held, "AlterDate")) >= 0) {
					update(s, kind, userid, v, now, held);
				} else {
					JSONObject o = kind.toJson(held);
					put(o, "NewID", "");
					if ("add".equalsIgnoreCase(o.optString("AccFlag"))) {
						// the app inserts an "Add" row without looking for it, so it would be doubled
						put(o, "AccFlag", "Update");
					}
					answer.put(o);
				}
				continue;
			}
			// a new row of this device whose id another device's row already has
			Map<String, Object> earlier = null;
			for (Map<String, Object> row : server.values()) {
				if (id.equals(str(row, "SrcID")) && !id.equals(str(row, kind.idKey)) && kind.sameData(row, v, false)) {
					earlier = row;
				}
			}
			if (earlier != null) {
				// renamed by an earlier upload whose answer the device did not apply
				answer.put(renamed(kind, v, str(earlier, kind.idKey), kind.glKey == null ? null : str(earlier, kind.glKey)));
				continue;
			}
			Set<String> taken = new HashSet<>(server.keySet());
			taken.addAll(batchIds);
			String newId = kind.newId(id, taken);
			String gl = groupId(kind, v, server, batchGl);
			insert(s, kind, userid, v, newId, gl, now, server);
			answer.put(renamed(kind, v, newId, gl));
		}
		return answer.toString();
	}

	/**
	 * The group id a new row is kept under: that of its group's rows that came before it from the
	 * same device (same original group id and AlterDate), else its own unless another row has it.
	 */
	private static String groupId(SyncKind kind, Map<String, Object> v, Map<String, Map<String, Object>> server,
			Set<String> batchGl) {
		if (kind.glKey == null) {
			return null;
		}
		String gl = str(v, kind.glKey);
		if (gl.isEmpty()) {
			return gl;
		}
		for (Map<String, Object> row : server.values()) {
			if (gl.equals(str(row, "SrcglID")) && str(row, "AlterDate").equals(str(v, "AlterDate"))
					&& (kind != SyncKind.INCOME || str(row, "incomedate").equals(str(v, "incomedate")))) {
				return str(row, kind.glKey);
			}
		}
		Set<String> taken = new HashSet<>(batchGl);
		boolean clash = false;
		for (Map<String, Object> row : server.values()) {
			String other = str(row, kind.glKey);
			taken.add(other);
			clash |= SyncKind.strip(other).equals(SyncKind.strip(gl));
		}
		return clash ? SyncKind.nextNumber(gl, taken) : gl;
	}

	/** The device's row as it sent it, with the id (and group id) it must take. */
	private static JSONObject renamed(SyncKind kind, Map<String, Object> v, String newId, String newGl) {
		JSONObject o = kind.toJson(v);
		put(o, "NewID", kind.answerId(newId));
		if (kind.glKey != null) {
			put(o, "NewGLID", newGl == null ? "" : newGl);
		}
		return o;
	}

	private static void insert(Store s, SyncKind kind, String userid, Map<String, Object> v, String id, String gl,
			String now, Map<String, Map<String, Object>> server) throws SQLException {
		List<String> cols = kind.columnNames();
		StringBuilder sql = new StringBuilder("insert into ").append(SyncKind.q(kind.table)).append("(\"Userid\"");
		List<Object> args = new ArrayList<>();
		args.add(userid);
		Map<String, Object> kept = new LinkedHashMap<>(v);
		kept.put(kind.idKey, id);
		if (kind.glKey != null) {
			kept.put(kind.glKey, gl);
		}
		for (String c : cols) {
			sql.append(", ").append(SyncKind.q(c));
			args.add(kept.get(c));
		}
		sql.append(", \"SrcID\", \"SrcglID\", \"ServerDate\") values(?");
		for (int i = 0; i < cols.size() + 3; i++) {
			sql.append(", ?");
		}
		sql.append(")");
		args.add(str(v, kind.idKey));
		args.add(kind.glKey == null ? null : str(v, kind.glKey));
		args.add(now);
		s.exec(sql.toString(), args.toArray());
		kept.put("SrcID", str(v, kind.idKey));
		kept.put("SrcglID", kind.glKey == null ? null : str(v, kind.glKey));
		kept.put("ServerDate", now);
		server.put(id, kept);
	}

	private static void update(Store s, SyncKind kind, String userid, Map<String, Object> v, String now,
			Map<String, Object> held) throws SQLException {
		StringBuilder sql = new StringBuilder("update ").append(SyncKind.q(kind.table)).append(" set ");
		List<Object> args = new ArrayList<>();
		for (String c : kind.columnNames()) {
			sql.append(SyncKind.q(c)).append("=?, ");
			args.add(v.get(c));
		}
		sql.append("\"ServerDate\"=? where \"Userid\"=? and ").append(SyncKind.q(kind.idKey)).append("=?");
		args.add(now);
		args.add(userid);
		args.add(str(v, kind.idKey));
		s.exec(sql.toString(), args.toArray());
		held.putAll(v);
		held.put("ServerDate", now);
	}

	/** The user's rows that arrived since _date (all when it is ""), less those the device listed. */
	private static String download(Store s, SyncKind kind, String userid, JSONArray rows, String date)
			throws SQLException {
		Set<String> listed = new HashSet<>();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			listed.add(r == null ? rows.optString(i) : r.optString(kind.idKey));
		}
		String sql = "select * from " + SyncKind.q(kind.table) + " where \"Userid\"=?"
				+ (date.isEmpty() ? "" : " and \"ServerDate\">=?") + " order by " + SyncKind.q(kind.idKey);
		List<Map<String, Object>> held = date.isEmpty() ? s.rows(sql, userid) : s.rows(sql, userid, date);
		JSONArray answer = new JSONArray();
		for (Map<String, Object> row : held) {
			if (!listed.contains(str(row, kind.idKey))) {
				answer.put(kind.toJson(row));
			}
		}
		return answer.toString();
	}

	/** Keeps each day's launch count (the latest count sent for a day replaces the one held). */
	private static String useApp(Store s, String userid, JSONArray rows, String now) throws SQLException {
		JSONArray answer = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject r = rows.optJSONObject(i);
			String day = r == null ? "" : r.optString("usedate").trim();
			if (day.isEmpty()) {
				throw new Refusal("第" + (i + 1) + "行缺少usedate");
			}
			int count;
			try {
				count = (int) Double.parseDouble(r.optString("usecount", "0"));
			} catch (NumberFormatException e) {
				throw new Refusal("第" + (i + 1) + "行usecount的值无效(" + r.optString("usecount") + ")");
			}
			s.exec("merge into useApp(\"Userid\", \"usedate\", \"usecount\", \"ServerDate\") key(\"Userid\", \"usedate\")"
					+ " values(?,?,?,?)", userid, day, count, now);
			JSONObject o = new JSONObject();
			put(o, "usedate", day);
			put(o, "usecount", count);
			answer.put(o);
		}
		return answer.toString();
	}
}
