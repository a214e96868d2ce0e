/*
 * Checks that the parsing service is declared in the manifest and, once started, loads the one row
 * stored for the service class into its five public string fields.
 */
package com.gardero.tabudaat;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.gardero.db.TabudaatDAO;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceClassJSONParsingTest extends AppTestCase {

	@Test
	public void startedServiceReadsStoredRows() throws Exception {
		// Throws NameNotFoundException, failing the test, if the service is not declared.
		app.getPackageManager().getServiceInfo(new ComponentName(app, ServiceClassJSONParsing.class),
				PackageManager.GET_META_DATA);
		TabudaatDAO dao = new TabudaatDAO(app);
		dao.openDB();
		dao.insertWorkActivityForServiceClass("31100001", "2014-01-14", "Dua", "Dua e Kamil", "1");
		dao.closeDB();

		// Flags are 0 and the start id is 1; the fields asserted below must already be set when
		// startCommand returns.
		ServiceClassJSONParsing service = Robolectric.buildService(ServiceClassJSONParsing.class).create()
				.startCommand(0, 1).get();
		assertEquals("31100001 2014-01-14 Dua Dua e Kamil 1", service.itsIdString + " " + service.dateString + " "
				+ service.majClassNameString + " " + service.subClassNameString + " " + service.workDetailsString);
	}
}
