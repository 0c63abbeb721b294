/*
 * Stand-in for the back-end service's /Home/* web API (accounts, open-id binding, server time,
 * find password, feedback) as the app's BaseActivity.getDataFromServer callers (LoginActivity,
 * RegisterActivity) and LoadActivity call it. Answers JSON {code, msg, value}, except IsTongBU
 * (plain text "0"/"1") and GetDateString ({"date": ...}). For tests and local runs only.
 */
package standin;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeApi implements HttpHandler {

	static final String JSON = "application/json; charset=utf-8";
	static final String TEXT = "text/plain; charset=utf-8";

	private final Store store;

	HomeApi(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestURI().getPath().substring("/Home/".length());
		if (!"POST".equals(ex.getRequestMethod()) && !"GET".equals(ex.getRequestMethod())) {
			StandInServer.reply(ex, 405, TEXT, "method not allowed");
			return;
		}
		Map<String, String> p = StandInServer.params(ex);
		try {
			if ("GetDateString".equals(method)) {
				dateString(ex, p);
			} else if ("IsTongBU".equals(method)) {
				String userid = get(p, "userid");
				boolean synced = store.tx(s -> SyncApi.hasData(s, userid));
				StandInServer.reply(ex, 200, TEXT, synced ? "1" : "0");
			} else {
				JSONObject answer = store.tx(s -> answer(s, method, p));
				if (answer == null) {
					StandInServer.reply(ex, 404, TEXT, "no such method: " + method);
				} else {
					StandInServer.reply(ex, 200, JSON, answer.toString());
				}
			}
		} catch (SQLException e) {
			StandInServer.reply(ex, 500, TEXT, "database error: " + e.getMessage());
		}
	}

	private static void dateString(HttpExchange ex, Map<String, String> p) throws IOException {
		String format = get(p, "format");
		String date;
		try {
			date = new SimpleDateFormat(format.isEmpty() ? StandInServer.DATE_FORMAT : format).format(new Date());
		} catch (IllegalArgumentException e) {
			StandInServer.reply(ex, 400, TEXT, "bad format: " + format);
			return;
		}
		StandInServer.reply(ex, 200, JSON, put(new JSONObject(), "date", date).toString());
	}

	/** The JSON answer of a {code, msg, value} method, or null for an unknown method. */
	private static JSONObject answer(Store s, String method, Map<String, String> p) throws SQLException {
		String username = get(p, "username");
		switch (method) {
		case "Login": {
			Map<String, Object> user = user(s, username);
			if (user == null || !get(p, "pwd").equals(str(user, "Password"))) {
				return result(0, "用户名或密码错误", null);
			}
			return result(1, date(user), userValue(user, false));
		}
		case "IsExists":
			return user(s, username) == null ? result(0, "用户名不存在", null) : result(1, "用户名已存在", null);
		case "Register":
			return register(s, p, false);
		case "RegisterAndBind":
			return register(s, p, true);
		case "Bind":
		case "BindUser":
			return bind(s, p);
		case "FindPwd": {
			if (username.isEmpty()) {
				return result(0, "请输入用户名", null);
			}
			Map<String, Object> user = user(s, username);
			if (user == null) {
				return result(0, "用户名不存在", null);
			}
			if (str(user, "Email").isEmpty()) {
				return result(0, "该用户没有登记邮箱", null);
			}
			return result(1, str(user, "Email"), userValue(user, false));
		}
		case "Feedback":
			return feedback(s, p);
		default:
			if (method.endsWith("openid")) {
				return openid(s, platform(method, "openid"), p);
			}
			if (method.endsWith("openidAndName")) {
				return openidAndName(s, platform(method, "openidAndName"), p);
			}
			return null;
		}
	}

	/** QQ → qqloginPhone, Xinlang → xinlangloginPhone, WX → wxlogin (the app's type extras). */
	private static String platform(String method, String suffix) {
		switch (method.substring(0, method.length() - suffix.length())) {
		case "QQ":
			return "qqloginPhone";
		case "Xinlang":
			return "xinlangloginPhone";
		case "WX":
			return "wxlogin";
		default:
			return null;
		}
	}

	private static boolean knownType(String type) {
		return "qqloginPhone".equals(type) || "xinlangloginPhone".equals(type) || "wxlogin".equals(type);
	}

	/** Register: 0 with value.ServerID/dateString; -1 name taken, -2 e-mail taken, -3 other refusals. */
	private static JSONObject register(Store s, Map<String, String> p, boolean bind) throws SQLException {
		String username = get(p, "username");
		String email = get(p, "email");
		String pwd = get(p, "pwd");
		String type = get(p, "type");
		String openid = get(p, "openid");
		if (username.isEmpty() || pwd.isEmpty()) {
			return result(-3, "用户名和密码不能为空", null);
		}
		if (user(s, username) != null) {
			return result(-1, "用户名已存在", null);
		}
		if (!email.isEmpty() && s.scalar("select Userid from Userinfo where EmailKey=upper(?)", email) != null) {
			return result(-2, "邮箱已存在", null);
		}
		if (bind) {
			if (!knownType(type) || openid.isEmpty()) {
				return result(-3, "绑定类型或openid无效", null);
			}
			if (boundUser(s, type, openid) != null) {
				return result(-3, "此账号已绑定其他用户", null);
			}
		}
		String date = StandInServer.now();
		String id = insertUser(s, username, email, pwd, date);
		if (bind) {
			s.exec("insert into UserOpenid(Userid, type, openid, AlterDate) values(?,?,?,?)", id, type, openid, date);
		}
		JSONObject value = new JSONObject();
		put(value, "ServerID", id);
		put(value, "dateString", date);
		return result(0, "注册成功", value);
	}

	static String insertUser(Store s, String username, String email, String pwd, String date) throws SQLException {
		String id = String.valueOf(s.scalar("select next value for UserSeq"));
		s.exec("insert into Userinfo(Userid, Username, Password, Email, zhuceriqi, Shouji, qudao, AlterDate, pID)"
				+ " values(?,?,?,?,?,'','',?,'')", id, username, pwd, email == null ? "" : email, date, date);
		return id;
	}

	/** Bind/BindUser: 1 bound (value.Userid, value.Email); 0 wrong name or password; -1/-2/-3 refused. */
	private static JSONObject bind(Store s, Map<String, String> p) throws SQLException {
		String type = get(p, "type");
		String openid = get(p, "openid");
		Map<String, Object> user = user(s, get(p, "username"));
		if (user == null || !get(p, "pwd").equals(str(user, "Password"))) {
			return result(0, "用户名或密码错误", null);
		}
		if (!knownType(type) || openid.isEmpty()) {
			return result(-3, "绑定类型或openid无效", null);
		}
		String userid = str(user, "Userid");
		String owner = boundUser(s, type, openid);
		if (owner != null && !owner.equals(userid)) {
			return result(-1, "此账号已绑定其他用户", null);
		}
		if (owner == null) {
			if (s.scalar("select openid from UserOpenid where Userid=? and type=?", userid, type) != null) {
				return result(-2, "当前用户已绑定其他账号", null);
			}
			s.exec("insert into UserOpenid(Userid, type, openid, AlterDate) values(?,?,?,?)",
					userid, type, openid, StandInServer.now());
		}
		return result(1, date(user), userValue(user, false));
	}

	/** QQopenid etc.: 1 with the bound user (and its password); 0 not bound, msg = the open id. */
	private static JSONObject openid(Store s, String type, Map<String, String> p) throws SQLException {
		String openid = get(p, "openid");
		if (type == null) {
			return null;
		}
		if (openid.isEmpty()) {
			return result(-3, "openid不能为空", null);
		}
		String userid = boundUser(s, type, openid);
		if (userid == null) {
			return result(0, openid, null);
		}
		Map<String, Object> user = s.row("select * from Userinfo where Userid=?", userid);
		return result(1, date(user), userValue(user, true));
	}

	/**
	 * QQopenidAndName etc. for a device with a local user: 1 this open id is the user's; 0 not bound
	 * (msg = the open id); -1 bound to another user; -2 the user has another open id there.
	 */
	private static JSONObject openidAndName(Store s, String type, Map<String, String> p) throws SQLException {
		String openid = get(p, "openid");
		if (type == null) {
			return null;
		}
		if (openid.isEmpty()) {
			return result(-3, "openid不能为空", null);
		}
		Map<String, Object> user = user(s, get(p, "username"));
		if (user == null) {
			return result(-3, "用户名不存在", null);
		}
		String userid = str(user, "Userid");
		String owner = boundUser(s, type, openid);
		if (owner != null) {
			return owner.equals(userid) ? result(1, date(user), userValue(user, false))
					: result(-1, "此账号已绑定其他用户", null);
		}
		if (s.scalar("select openid from UserOpenid where Userid=? and type=?", userid, type) != null) {
			return result(-2, "当前用户已绑定其他账号", null);
		}
		return result(0, openid, null);
	}

	private static JSONObject feedback(Store s, Map<String, String> p) throws SQLException {
		String content = get(p, "content").trim();
		if (content.isEmpty()) {
			return result(0, "反馈内容不能为空", null);
		}
		String userid = get(p, "userid");
		String username = get(p, "username");
		if (username.isEmpty() && !userid.isEmpty()) {
			Object name = s.scalar("select Username from Userinfo where Userid=?", userid);
			username = name == null ? "" : name.toString();
		}
		s.exec("insert into Feedback(Userid, Username, qq, phone, email, content, AddDate) values(?,?,?,?,?,?,?)",
				userid, username, get(p, "qq"), get(p, "phone"), get(p, "email"), content, StandInServer.now());
		JSONObject value = new JSONObject();
		put(value, "ID", s.scalar("select max(ID) from Feedback"));
		return result(1, "感谢您的反馈", value);
	}

	private static Map<String, Object> user(Store s, String username) throws SQLException {
		return username.isEmpty() ? null : s.row("select * from Userinfo where NameKey=upper(?)", username);
	}

	private static String boundUser(Store s, String type, String openid) throws SQLException {
		Object id = s.scalar("select Userid from UserOpenid where type=? and openid=?", type, openid);
		return id == null ? null : id.toString();
	}

	private static JSONObject userValue(Map<String, Object> user, boolean withPassword) {
		JSONObject value = new JSONObject();
		put(value, "Userid", str(user, "Userid"));
		put(value, "Username", str(user, "Username"));
		put(value, "Email", str(user, "Email"));
		if (withPassword) {
			put(value, "Password", str(user, "Password"));
		}
		return value;
	}

	/** The user's last change date (sent in msg; the app keeps it as Users.AlterDate). */
	private static String date(Map<String, Object> user) {
		String d = str(user, "AlterDate");
		return d.isEmpty() ? StandInServer.now() : d;
	}

	private static JSONObject result(int code, String msg, JSONObject value) {
		JSONObject o = new JSONObject();
		put(o, "code", code);
		put(o, "msg", msg);
		put(o, "value", value == null ? new JSONObject() : value);
		return o;
	}

	static JSONObject put(JSONObject o, String key, Object value) {
		try {
			return o.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String get(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	static String str(Map<String, Object> row, String key) {
		Object v = row.get(key);
		return v == null ? "" : v.toString();
	}
}
