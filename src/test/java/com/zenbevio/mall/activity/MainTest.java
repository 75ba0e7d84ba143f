/*
 * Robolectric tests of Main, the phone-number entry screen. They cover how typed and picked
 * numbers are grouped and checked, the saved number history, which screen each button opens for
 * guests and for logged-in users, the back-key exit prompt and the update offer. Each test starts
 * from MallTestSupport.reset, builds Main through openMain and reads what Main started from the
 * shadow's queue of started intents. FakeContacts answers Main's contact lookups with a number the
 * test sets.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;

import com.callatra.user.domain.UserBase;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Main main;
	private AutoCompleteTextView phone;

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
	}

	private void openMain() {
		// visible() attaches Main's window, which the error popup and the history dropdown need in
		// order to show.
		main = Robolectric.buildActivity(Main.class).setup().visible().get();
		phone = (AutoCompleteTextView) main.findViewById(R.id.txt_phonenumb);
	}

	/**
	 * Returns the class of the next queued started activity, or null if there is none.
	 * getNextStartedActivity removes the intent it returns, so a start left unread by an earlier
	 * step would be reported here.
	 */
	private String clickAndGetStarted(int id) {
		main.findViewById(id).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void phoneNumberIsGroupedAndNextOpensRechargeOnlyWhenComplete() {
		openMain();
		// Ten digits are grouped 3-4-3 but are not a complete number, so Next starts nothing.
		// Eleven digits become 3-4-4, and Next passes them to PhoneCharge with the spaces removed.
		phone.setText("1381234567");
		assertEquals("138 1234 567", phone.getText().toString());
		assertNull(clickAndGetStarted(R.id.btn_next));

		phone.setText("13812345678");
		assertEquals("138 1234 5678", phone.getText().toString());
		main.findViewById(R.id.btn_next).performClick();
		Intent charge = shadowOf(main).getNextStartedActivity();
		assertEquals(PhoneCharge.class.getName(), charge.getComponent().getClassName());
		assertEquals("13812345678", charge.getStringExtra("phonenumb"));
	}

	@Test
	public void aNumberNotStartingWith1xShowsTheErrorPopup() {
		openMain();
		// A first digit other than 1 shows the error popup and an icon in compound drawable slot
		// 2, the right-hand one.
		phone.setText("2");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertNotNull(phone.getCompoundDrawables()[2]);

		// The second digit is checked too: 13 hides the popup and 10 shows it again.
		phone.setText("13");
		assertFalse(popup.isShowing());
		phone.setText("10");
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void lastNumberIsFilledInAndOfferedInTheHistory() {
		// The first entry of this comma-separated history is filled in on start; the entry nothing
		// never matches the filter.
		RuntimeEnvironment.getApplication().getSharedPreferences("ttphonenumb", 0).edit()
				.putString("phonenumb", "13912345678,13812345678,nothing").commit();
		openMain();
		assertEquals("139 1234 5678", phone.getText().toString());
		assertEquals(PhoneCharge.class.getName(), clickAndGetStarted(R.id.btn_next));

		((android.widget.Filterable) phone.getAdapter()).getFilter().filter("138");
		// Filtering runs off the main thread and publishes its results on the main looper, so the
		// count is polled. Only 13812345678 starts with 138.
		MallTestSupport.waitUntil(() -> phone.getAdapter().getCount() > 0);
		assertEquals(1, phone.getAdapter().getCount());
		assertEquals("13812345678", phone.getAdapter().getItem(0));
	}

	@Test
	public void buttonsOpenTheirScreensAndLoginFirstForGuests() {
		openMain();
		assertEquals(BusiHallBindMobile.class.getName(), clickAndGetStarted(R.id.img_busihall));
		assertEquals(BillList.class.getName(), clickAndGetStarted(R.id.img_consumrecord));
		assertEquals(More.class.getName(), clickAndGetStarted(R.id.img_more));
		// For a guest, these buttons start Login for a result, with the target in next_activity
		// and request codes 1, 2 and 3 in this order. RESULT_OK from Login makes Main start the
		// target.
		int[] gated = { R.id.img_wallet, R.id.btn_never_stop, R.id.btn_fixtime_charge };
		String[] targets = { MalletAccount.class.getName(), NeverStop.class.getName(), FixedCharge.class.getName() };
		for (int i = 0; i < gated.length; i++) {
			main.findViewById(gated[i]).performClick();
			IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
			assertEquals(targets[i], login.intent.getStringExtra("next_activity"));
			assertEquals(i + 1, login.requestCode);
			shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
			assertEquals(targets[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// Once a user is saved, the business hall button opens BusiHall instead of the binding
		// screen, and the gated buttons open their targets directly.
		UserBase user = new UserBase();
		user.setUser_login("13800138000");
		BaseActivity.saveUserInfo(main, user);
		assertEquals(BusiHall.class.getName(), clickAndGetStarted(R.id.img_busihall));
		for (int i = 0; i < gated.length; i++) {
			assertEquals(targets[i], clickAndGetStarted(gated[i]));
		}
	}

	@Test
	public void contactsButtonFillsTheNormalisedNumberOrRejectsABadOne() {
		// Registers FakeContacts under the contacts authority, so the lookups Main makes after the
		// pick resolve to it.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		openMain();
		main.findViewById(R.id.btn_phbook).performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"));

		// The country code and the dashes are dropped, leaving 13812345678, shown as 138 1234
		// 5678.
		FakeContacts.number = "+86 138-1234-5678";
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertEquals("138 1234 5678", phone.getText().toString());

		// A number that does not reduce to a mobile number clears the field and shows the format
		// error dialog.
		FakeContacts.number = "010-1234";
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertEquals("", phone.getText().toString());
		assertEquals(main.getString(R.string.label_phone_format_error),
				MallTestSupport.textOf(ShadowDialog.getLatestDialog()));
	}

	@Test
	public void backAsksBeforeLeaving() {
		openMain();
		// onKeyDown returns false yet shows the exit prompt. The prompt's negative button only
		// closes it and leaves Main running.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) MallTestSupport.waitForDialog();
		assertEquals(main.getString(R.string.label_exit_promopt), MallTestSupport.textOf(dialog));
		MallTestSupport.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdate() {
		// A system property lasts for the whole JVM, so it is cleared in finally to keep later
		// tests on the default version.
		System.setProperty("zenbevio.stub.version", "9.9");
		try {
			openMain();
			AlertDialog dialog = (AlertDialog) MallTestSupport.waitForDialog();
			assertTrue(MallTestSupport.textOf(dialog).contains("9.9"));
		} finally {
			System.clearProperty("zenbevio.stub.version");
		}
	}

	/** One contact whose one phone number is {@link #number}. */
	public static class FakeContacts extends ContentProvider {
		/**
		 * Set by the test before each pick result. It is static because Robolectric creates the
		 * provider instance itself.
		 */
		static String number;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Phone-number queries get one row holding number. Any other URI, such as the picked
			// contact, gets one contact with _ID 1 that has a phone number.
			if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] { Phone.NUMBER });
				phones.addRow(new Object[] { number });
				return phones;
			}
			MatrixCursor contact = new MatrixCursor(
					new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			contact.addRow(new Object[] { 1, 1 });
			return contact;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes are not supported: insert returns null, and delete and update report no rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
