/*
 * Stand-in for the back-end service's SQL database: an in-memory H2 database holding the users
 * (table Userinfo, the table the SOAP service's SQL names), their bound open ids, feedback, and per
 * user the rows that devices upload through /Income/*. For tests and local runs only.
 */
package standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * One connection, used by one thread at a time: every caller goes through {@link #tx}.
 */
final class Store {

	interface Work<T> {
		T run(Store store) throws SQLException;
	}

	private final Connection conn;

	Store() {
		try {
			// The driver is asked directly: under Robolectric this class has its own class loader, to
			// which DriverManager does not hand the driver it registered from the application one.
			Properties props = new Properties();
			props.setProperty("user", "sa");
			props.setProperty("password", "");
			conn = new org.h2.Driver().connect("jdbc:h2:mem:standin;DB_CLOSE_DELAY=-1", props);
			conn.setAutoCommit(false);
			createSchema();
		} catch (SQLException e) {
			throw new IllegalStateException("H2 database could not be opened: " + e.getMessage(), e);
		}
	}

	/** Drops every table and sequence and creates them empty again. */
	synchronized void reset() {
		try {
			try (Statement st = conn.createStatement()) {
				st.execute("DROP ALL OBJECTS");
			}
			createSchema();
		} catch (SQLException e) {
			throw new IllegalStateException("H2 database could not be reset: " + e.getMessage(), e);
		}
	}

	/** Runs work in one transaction: committed when it returns, rolled back when it throws. */
	synchronized <T> T tx(Work<T> work) throws SQLException {
		try {
			T result = work.run(this);
			conn.commit();
			return result;
		} catch (SQLException | RuntimeException e) {
			conn.rollback();
			throw e;
		}
	}

	private void createSchema() throws SQLException {
		String[] ddl = {
			// The SOAP service's clients insert into and query this table with their own SQL
			// (util/ClientHelper), so it keeps their names; names and e-mails are unique ignoring case.
			"create table Userinfo(Userid varchar(40) primary key, Username varchar(100) not null,"
				+ " Password varchar(100), Email varchar(200), zhuceriqi varchar(30), Shouji varchar(40),"
				+ " qudao varchar(20), AlterDate varchar(30), pID varchar(20),"
				+ " NameKey varchar(100) generated always as (upper(Username)),"
				+ " EmailKey varchar(200) generated always as (nullif(upper(Email), '')),"
				+ " constraint Userinfo_Name unique(NameKey), constraint Userinfo_Email unique(EmailKey))",
			"create sequence UserSeq start with 10001",
			// type is the app's platform name: qqloginPhone, xinlangloginPhone or wxlogin.
			"create table UserOpenid(Userid varchar(40) not null, type varchar(40) not null,"
				+ " openid varchar(200) not null, AlterDate varchar(30), primary key(type, openid),"
				+ " constraint UserOpenid_One unique(Userid, type))",
			"create table Feedback(ID int auto_increment primary key, Userid varchar(40), Username varchar(100),"
				+ " qq varchar(40), phone varchar(40), email varchar(200), content varchar(4000) not null,"
				+ " AddDate varchar(30))",
			"create table useApp(\"Userid\" varchar(40) not null, \"usedate\" varchar(30) not null,"
				+ " \"usecount\" int not null, \"ServerDate\" varchar(30) not null, primary key(\"Userid\", \"usedate\"))"
		};
		try (Statement st = conn.createStatement()) {
			for (String sql : ddl) {
				st.execute(sql);
			}
			for (SyncKind kind : SyncKind.values()) {
				st.execute(kind.createSql());
			}
		}
		conn.commit();
	}

	int exec(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args)) {
			return ps.executeUpdate();
		}
	}

	Object scalar(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** Rows as maps whose keys ignore case. */
	List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> list = new ArrayList<>();
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnLabel(i), rs.getObject(i));
				}
				list.add(row);
			}
		}
		return list;
	}

	Map<String, Object> row(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> list = rows(sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			ps.setObject(i + 1, args[i]);
		}
		return ps;
	}
}
