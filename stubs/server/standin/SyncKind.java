/*
 * Stand-in for the back-end service's sync tables: the four kinds of rows the app uploads through
 * /Income/* (categories shouzhitype, dictionary items DataZDMX, accounts, income entries), their
 * columns as the app's DAOs send them and the types the app reads back. For tests and local runs only.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

enum SyncKind {
	TYPE("shouzhitype", "typeID", null, true,
			"typeID S,typeName S,typelx B,typesx I,flag B,visi S,AlterDate S,AccFlag S,DingLv S,Img S"),
	ZD("DataZDMX", "mxID", null, true,
			"mxID S,name S,zdID S,pxzt I,xtmr S,AlterDate S,AccFlag S,typesx I"),
	ACCOUNT("account", "accountID", "glID", true,
			"accountID S,glID S,accounttype S,accountname S,bankNameID S,riqi S,kaihurenID S,chiyourenID S,"
			+ "kaihudate S,daoqidate S,zhanghao S,bizhongoneID S,nianlilv D,cunqi S,cunrunmoney D,daoqimoney D,"
			+ "billri S,Repaymentdate S,Overdraftlinit1 D,Linmitremind S,Vurrentbalance1 D,kongzhi S,zhsyzt S,"
			+ "beizhu S,beizhuone S,AlterDate S,AccFlag S,Flag B,gplx S"),
	INCOME("income", "ID", "glID", false,
			"ID S,glID S,incomedate S,account S,accounttypeID S,typeID S,incomemoney D,expensemoney D,ywlx S,"
			+ "handler S,panduanID S,bz S,jkr S,nlv S,gzr S,yjhkrq S,xmid S,beizhu S,beizhuone S,beizhutwo S,"
			+ "shangjia S,fukuanfang S,chengyuan S,img X,AlterDate S,AccFlag S");

	/** Table name on the server (quoted, so it keeps the app's spelling). */
	final String table;
	final String idKey;
	/** Group id column (rows of one transfer share it), or null. */
	final String glKey;
	/**
	 * The app runs these answers through a statement binder that fails on a '?' in SQL without a
	 * parameter, so '?' in their strings is sent as the full-width '？'.
	 */
	final boolean noQuestionMark;
	final Map<String, Character> columns = new LinkedHashMap<>();

	SyncKind(String table, String idKey, String glKey, boolean noQuestionMark, String spec) {
		this.table = table;
		this.idKey = idKey;
		this.glKey = glKey;
		this.noQuestionMark = noQuestionMark;
		for (String col : spec.split(",")) {
			String[] p = col.trim().split(" ");
			columns.put(p[0], p[1].charAt(0));
		}
	}

	static String q(String name) {
		return "\"" + name + "\"";
	}

	String createSql() {
		StringBuilder sb = new StringBuilder("create table ").append(q(table)).append("(")
				.append(q("Userid")).append(" varchar not null");
		for (Map.Entry<String, Character> c : columns.entrySet()) {
			sb.append(", ").append(q(c.getKey())).append(' ').append(sqlType(c.getValue()));
		}
		// SrcID/SrcglID: the ids the uploading device gave the row (differ after a rename).
		sb.append(", ").append(q("SrcID")).append(" varchar, ").append(q("SrcglID")).append(" varchar, ")
				.append(q("ServerDate")).append(" varchar not null, primary key(").append(q("Userid"))
				.append(", ").append(q(idKey)).append("))");
		return sb.toString();
	}

	private static String sqlType(char t) {
		switch (t) {
		case 'I':
			return "int not null";
		case 'D':
			return "double precision not null";
		case 'B':
			return "boolean not null";
		case 'X':
			return "varbinary";
		default:
			return "varchar not null";
		}
	}

	/** Columns holding the row's data in a fixed order. */
	List<String> columnNames() {
		return new ArrayList<>(columns.keySet());
	}

	/**
	 * Reads one uploaded row into typed values (String, Integer, Double, Boolean, byte[]). A key
	 * the app left out (a NULL column) reads as "" or 0.
	 *
	 * @throws IllegalArgumentException when a value does not fit its column
	 */
	Map<String, Object> fromJson(JSONObject r) {
		Map<String, Object> v = new LinkedHashMap<>();
		for (Map.Entry<String, Character> c : columns.entrySet()) {
			String key = c.getKey();
			Object raw = r.isNull(key) ? null : r.opt(key);
			try {
				v.put(key, convert(raw, c.getValue()));
			} catch (IllegalArgumentException e) {
				throw new IllegalArgumentException(key + "的值无效(" + raw + ")");
			}
		}
		return v;
	}

	private static Object convert(Object raw, char type) {
		String s = raw == null ? "" : raw.toString().trim();
		switch (type) {
		case 'I':
			if (raw instanceof Number) {
				return ((Number) raw).intValue();
			}
			return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		case 'D':
			if (raw instanceof Number) {
				return ((Number) raw).doubleValue();
			}
			return s.isEmpty() ? 0d : Double.parseDouble(s);
		case 'B':
			if (raw instanceof Boolean) {
				return raw;
			}
			if (raw instanceof Number) {
				return ((Number) raw).doubleValue() != 0;
			}
			return "1".equals(s) || "true".equalsIgnoreCase(s);
		case 'X':
			return s.isEmpty() ? null : Base64.getMimeDecoder().decode(s);
		default:
			return raw == null ? "" : raw.toString();
		}
	}

	/** A stored row (or typed values) as the app reads it: no nulls, numbers and booleans typed. */
	JSONObject toJson(Map<String, Object> row) {
		JSONObject o = new JSONObject();
		try {
			for (Map.Entry<String, Character> c : columns.entrySet()) {
				Object v = row.get(c.getKey());
				switch (c.getValue()) {
				case 'I':
					o.put(c.getKey(), v == null ? 0 : ((Number) v).intValue());
					break;
				case 'D':
					o.put(c.getKey(), v == null ? 0d : ((Number) v).doubleValue());
					break;
				case 'B':
					o.put(c.getKey(), Boolean.TRUE.equals(v));
					break;
				case 'X':
					o.put(c.getKey(), v == null ? "" : Base64.getEncoder().encodeToString((byte[]) v));
					break;
				default:
					o.put(c.getKey(), text(v));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	private String text(Object v) {
		String s = v == null ? "" : v.toString();
		return noQuestionMark ? s.replace('?', '\uff1f') : s;
	}

	/** Whether two rows hold the same data; the id columns are left out when withIds is false. */
	boolean sameData(Map<String, Object> a, Map<String, Object> b, boolean withIds) {
		for (Map.Entry<String, Character> c : columns.entrySet()) {
			String key = c.getKey();
			if (!withIds && (key.equals(idKey) || key.equals(glKey))) {
				continue;
			}
			Object x = a.get(key);
			Object y = b.get(key);
			switch (c.getValue()) {
			case 'X':
				if (!Arrays.equals((byte[]) x, (byte[]) y)) {
					return false;
				}
				break;
			case 'I':
			case 'D':
				if (((Number) x).doubleValue() != ((Number) y).doubleValue()) {
					return false;
				}
				break;
			default:
				if (!Objects.equals(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * A new id for a row whose id another device already used, keeping the shape the app's id
	 * generators parse: income ID = 8-digit date + 4-digit counter, category typeID = parent +
	 * 2 digits, other numeric ids zero-padded to the same length. Higher than every id taken.
	 */
	String newId(String id, Collection<String> taken) {
		if (this == INCOME && id.matches("\\d{12}")) {
			String n = next(id.substring(0, 8), 4, taken);
			if (n != null) {
				return n;
			}
		}
		if (this == TYPE && id.matches("\\d{3,}")) {
			String n = next(id.substring(0, id.length() - 2), 2, taken);
			if (n != null) {
				return n;
			}
		}
		return nextNumber(id, taken);
	}

	/** The form the app expects in NewID: categories take a trailing S the app strips afterwards. */
	String answerId(String newId) {
		return this == TYPE ? newId + "S" : newId;
	}

	/** prefix + the next counter of the given width, or null when the counter would overflow. */
	private static String next(String prefix, int width, Collection<String> taken) {
		int max = 0;
		for (String t : taken) {
			String s = strip(t);
			if (s.length() == prefix.length() + width && s.startsWith(prefix)
					&& s.substring(prefix.length()).matches("\\d+")) {
				max = Math.max(max, Integer.parseInt(s.substring(prefix.length())));
			}
		}
		String n = String.valueOf(max + 1);
		return n.length() > width ? null : prefix + "0".repeat(width - n.length()) + n;
	}

	/** The next number above every numeric id of the same length, zero-padded; else id-N. */
	static String nextNumber(String id, Collection<String> taken) {
		String base = strip(id);
		if (base.matches("\\d+") && base.length() <= 18) {
			long max = Long.parseLong(base);
			for (String t : taken) {
				String s = strip(t);
				if (s.length() == base.length() && s.matches("\\d+")) {
					max = Math.max(max, Long.parseLong(s));
				}
			}
			String n = String.valueOf(max + 1);
			if (n.length() <= base.length()) {
				return "0".repeat(base.length() - n.length()) + n;
			}
		}
		for (int i = 1;; i++) {
			String n = base + "-" + i;
			if (!taken.contains(n)) {
				return n;
			}
		}
	}

	/** The app may leave a trailing S on a group id (IncomeDao.getMaxglID allows it). */
	static String strip(String id) {
		return id.endsWith("S") ? id.substring(0, id.length() - 1) : id;
	}
}
