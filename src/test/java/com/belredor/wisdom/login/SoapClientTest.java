/*
 * Calls ClientHelper's SOAP methods directly against the server. getDate must be within 5 seconds
 * of the local clock, and RegisterAndID returns "id|date", matching the new Userinfo row.
 * ExistsUser reports both a known and an unknown name, and once the server is stopped both getDate
 * and ExistsUser return null.
 */
package com.belredor.wisdom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belredor.wisdom.util.ClientHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SoapClientTest extends ServerScreens {

	@Test
	public void serverDateAndRegisterAndIdComeThroughSoap() throws Exception {
		String date = ClientHelper.getDate();
		long skew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() - System.currentTimeMillis();
		assertTrue(date, Math.abs(skew) < 5000);

		// A name with an apostrophe checks that it reaches the server intact. The pipe is escaped
		// because split takes a regular expression.
		String[] idAndDate = ClientHelper.RegisterAndID("o'neil", "oneil@mail.example", "secret1", "10000000000").split("\\|");
		assertEquals(serverUserId("o'neil").toString(), idAndDate[0]);
		assertEquals(idAndDate[1], server.scalar("select zhuceriqi from Userinfo where Userid=?", idAndDate[0]));
		assertTrue(ClientHelper.ExistsUser("o'neil"));
		assertFalse(ClientHelper.ExistsUser("nobody"));

		// A call that gets no answer gives null, not an exception.
		StandInServer.stop();
		assertNull(ClientHelper.getDate());
		assertNull(ClientHelper.ExistsUser("o'neil"));
	}
}
