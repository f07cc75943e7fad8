/*
 * Edits a contact person's name and phone number and returns both to the calling screen. The two
 * fields are prefilled from extras under the same keys that carry the result back. The image
 * button opens the system contact picker. The picked contact's name is read from the returned
 * contact row, and its phone numbers are read with a second query filtered by contact id. The
 * top-right menu button checks that both fields are non-empty before finishing with RESULT_OK.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.service_change_link_activity_lay)
public class ServiceChangeLinkPeopleActivity extends BaseAppActivity implements
		MenuTopListener {
	
	/**
	 * Request code for the contact picker; it is the only request onActivityResult acts on.
	 */
	private static final int PICK_CONTACT = 888;
	
	/**
	 * The same key names are used for the input extras and the result extras, so the caller reads
	 * the result with the keys it launched with.
	 */
	public static final String SERVICE_LINK_PEOPLE_NAME_KEY = "SERVICE_LINK_PEOPLE_NAME_KEY";
	public static final String SERVICE_LINK_PEOPLE_PHONE_KEY = "SERVICE_LINK_PEOPLE_PHONE_KEY";
	
	@InjectAll
	Views views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("联系人");
		mymenutop.setRightText("确定");
		
		// When the extra is absent, getStringExtra returns null and the TextView shows empty text.
		views.LinkName.setText(getIntent().getStringExtra(SERVICE_LINK_PEOPLE_NAME_KEY));
		views.LinkPhone.setText(getIntent().getStringExtra(SERVICE_LINK_PEOPLE_PHONE_KEY));
		
		views.phoneBookBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, PICK_CONTACT);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PICK_CONTACT:
			if(resultCode == RESULT_OK && data != null){
				Uri contactData = data.getData();  
				// Queries the picked contact's URI with all columns. Each row found overwrites
				// both fields.
				Cursor cursor = getContentResolver().query(contactData, null, null, null, null);  
	            while(cursor.moveToNext()){
	            	int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
	            	String contact = cursor.getString(nameFieldColumnIndex);//  获得联系人姓名
	            	String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
	            	// Phone rows are looked up in the CommonDataKinds.Phone table by joining on
	            	// CONTACT_ID with the id read above.
	            	Cursor phone = getContentResolver().query(
	            			ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
	            			null, 
	            			ContactsContract.CommonDataKinds.Phone.CONTACT_ID +"="
	            			+ ContactId, null, null);
	            	
	            	views.LinkName.setText(contact);
					// Puts the cursor at the end of the new name; a null name gives position 0.
					views.LinkName.setSelection(contact == null ? 0 : contact.length());
	            	// Each phone row overwrites the field, so when a contact has several numbers
	            	// the last row returned by the query is what stays.
	            	while(phone.moveToNext()){  
	            		String PhoneNumber = phone.getString(phone.getColumnIndex
	            				(ContactsContract.CommonDataKinds.Phone.NUMBER));
	            		 views.LinkPhone.setText(PhoneNumber);
	            		 views.LinkPhone.setSelection(PhoneNumber.length());
	            	}  
	            	// The inner cursor is closed on each pass of the outer loop, before the next
	            	// contact row opens a new one.
	            	phone.close();
	            }
	            cursor.close();  
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			// The name is checked before the phone, so when both are empty only the name prompt is
			// shown. Values are returned exactly as typed, with no trimming.
			if(TextUtils.isEmpty(views.LinkName.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入联系人姓名");
			}else if(TextUtils.isEmpty(views.LinkPhone.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入联系人电话");
			}else{
				Intent intent = new Intent();
				intent.putExtra(SERVICE_LINK_PEOPLE_NAME_KEY, views.LinkName.getText().toString());
				intent.putExtra(SERVICE_LINK_PEOPLE_PHONE_KEY, views.LinkPhone.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
			
		}

	}
	
	/**
	 * Field names match the view ids they are injected from.
	 */
	class Views{
		@InjectView(id = R.id.LinkName)
		EditText LinkName;
		@InjectView(id = R.id.LinkPhone)
		EditText LinkPhone;
		@InjectView(id = R.id.phoneBookBtn)
		ImageView phoneBookBtn;
	}

}
