/*
 * Lists every launcher activity on the device with a checkbox, filters the list by label as the
 * user types, and shares the checked apps either as APK file URIs or as store links. loadApps
 * builds mAppsMain once and gives the adapter a separate list holding the same ApkHolder objects,
 * so checks made through the adapter are seen by showResult when it walks mAppsMain. The search
 * watcher lowercases its text and calls AppsAdapter.filter, which rebuilds the shown list from the
 * adapter's full copy. showResult reads the radio group to choose the intent shape, then gathers
 * both URIs and links but attaches only one kind.
 */
package com.rentelio.MyAppSharer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity  {


	InterstitialAd interstitial;
	AppsAdapter adapter ;
	ListView lvMain;
	List<ApkHolder> mAppsMain;
	private EditText et_search;
	private RadioGroup radioGroup1;
	AdRequest adRequest;
	/**
	 * Package names are appended directly to this prefix to form each shared link.
	 */
	public  String storeLink="https://play.google.com/store/apps/details?id=";
	/**
	 * Set by showResult from the checked radio button; if neither button is checked it keeps its
	 * value from the previous call.
	 */
	Boolean isApkSelected=true;//if not selected will be link
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, otherwise the framework throws.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR); 

		getActionBar().hide();
		setContentView(R.layout.activity_main);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();    
		StrictMode.setVmPolicy(builder.build());  

		//************** advertisments********************//
		AdView mAdView = this.findViewById(R.id.adView);
		AdRequest adRequest_banner = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest_banner);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.adUnitId_intersitial));	
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		//******************************************************//
		radioGroup1=findViewById(R.id.radioGroup1); 
		et_search=findViewById(R.id.search_et);
		lvMain=findViewById(R.id.lvMain);
		loadApps();

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void  onTextChanged(CharSequence s, int start, int before, int count){

				interstitial.show();
				// Lowercased with the default locale because filter lowercases labels the same
				// way, making the match case-insensitive.
				String  text   =  et_search.getText().toString().toLowerCase(Locale.getDefault());
				Log.i("text", text);
				adapter.filter(text);   
			} 


			@Override
			public void  afterTextChanged(Editable arg0) { }
			@Override
			public void  beforeTextChanged(CharSequence arg0, int arg1, 
					int arg2, int arg3) {

			
			}


		});
	}
	// Define a new Intent for the share

	public void showResult(View v){
		// get selected radio button from radioGroup
		Intent intent = new Intent();
		ArrayList<Uri> files=new ArrayList<Uri>();//for apk if selected
		ArrayList<String> Links=new ArrayList<String>();//for links if selected

		int selectedId = radioGroup1.getCheckedRadioButtonId();
		// If no radio button is checked, no action or type is set here.
		switch(selectedId){
		case R.id.apk_btn:
			isApkSelected=true;//flag to send selected apkfiles or links
			interstitial.show();
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
			intent.setType("*/*"); 
			break;
		case R.id.link_btn:
			isApkSelected=false;
			interstitial.show();
			intent.setAction (Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Some URLS shared with My Share App");
			intent.setType("text/plain"); 
			break;
		}
		//Set content of ArrayList<Uri> files>>
		for(int count=0;count<mAppsMain.size();count++){
			// Walks mAppsMain rather than the adapter's filtered list, so checked apps hidden by
			// the current search are still shared; both lists are filled and only one is attached
			// below.
			if(mAppsMain.get(count).getIsChecked()){
				ResolveInfo info=mAppsMain.get(count).getResolveInfo();
				String packagename=info.activityInfo.applicationInfo.packageName;
				Links.add(storeLink+packagename);
				// publicSourceDir is the path of the installed APK.
				files.add(Uri.fromFile(new File(info.activityInfo.applicationInfo.publicSourceDir)));			
			}	
		}	


		// add Extras>>>
		if (isApkSelected){
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
			intent.putExtra(Intent.EXTRA_SUBJECT, "My Share App");
			intent.putExtra(Intent.EXTRA_TEXT,  "");
			intent.setType("message/rfc822");
			intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, files);
		} 
		else{
			String listString = "";
			for (String s : Links)	{
				// With packages a.b and c.d the text is the prefix plus a.b, a tab and two
				// newlines, then the same for c.d.
				listString += s + "\t\n\n";
			}

			intent.putExtra(Intent.EXTRA_TEXT, listString);


		}
		startActivity(intent);

	}





	private void loadApps(){// load all launcher apps from phone
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mAppsMain = new ArrayList<ApkHolder>(); 
		// One entry per launcher activity, so a package with two launcher activities appears
		// twice.
		List<ResolveInfo> launchers = getPackageManager().queryIntentActivities(mainIntent, 0);
		for (ResolveInfo p : launchers) {
			mAppsMain.add(new ApkHolder(false, p));                      
		}

		// A new list is passed because filter clears and refills it; mAppsMain must stay complete
		// for showResult.
		adapter= new AppsAdapter(MainActivity.this, new ArrayList<ApkHolder>(mAppsMain));
		lvMain.setAdapter(adapter);
	}


	public class AppsAdapter extends BaseAdapter {    

		private LayoutInflater inflater;
		List<ApkHolder> mApps;//apps currently shown
		List<ApkHolder> allApps;//copy of all apps, used for filtering


		public AppsAdapter(final Context context, List<ApkHolder> mApps) {
			super();
			inflater = LayoutInflater.from(context);
			this.mApps = mApps;
			// mApps is the caller's list, cleared by filter(). allApps keeps every entry so
			// filtering can always start again from the full set.
			allApps = new ArrayList<ApkHolder>();
			// Holds the same ApkHolder objects as mApps, so a check made while filtered survives
			// when the filter changes.
			allApps.addAll(mApps);


		}   

		public final int getCount() {
			return mApps.size();
		}

		public final ApkHolder getItem(int position) {
			return mApps.get(position);
		}

		/**
		 * Position doubles as the id, so ids shift whenever filter changes the list.
		 */
		public final long getItemId(int position) {
			return position;
		}

		// If CheckBox is Checked/Selected Mark Global Array to True so we can get the Status in Activity 
		CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
				// The tag holds the row's position in mApps, set in getView.
				ApkHolder app=getItem((Integer)buttonView.getTag());
				app.setIsChecked(isChecked);
				mApps.set((Integer)buttonView.getTag(), app);

			}
		};    

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {              
				// Inflated without a parent; the holder is stored on the view so recycled rows
				// skip findViewById.
				convertView = inflater.inflate(R.layout.item, null);
				holder = new ViewHolder();
				holder.iconImage = convertView.findViewById(R.id.ivImage);
				holder.checkBox = convertView.findViewById(R.id.cbBox);                 
				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();    
			}
			// Set Tag for CheckBox so we can get the correct CheckBox For Checked/UnChecked 

			ApkHolder info=mApps.get(position);

			holder.iconImage.setImageDrawable(info.getResolveInfo().loadIcon(getPackageManager()));
			holder.checkBox.setOnCheckedChangeListener(checkChangeListener); 
			// The tag must be set before setChecked: setChecked fires the listener, which would
			// otherwise write the state to the recycled row's previous position.
			holder.checkBox.setTag(position);
			holder.checkBox.setChecked(info.getIsChecked());
			holder.checkBox.setText(info.getResolveInfo().loadLabel(getPackageManager()));
			return convertView;
		}

		class ViewHolder {
			TextView textLabel; 
			ImageView iconImage ;
			CheckBox checkBox;
		}   

		// Filter apps by label

		public void filter(String charText) {
			mApps.clear();
			if (charText.length() == 0) {
				mApps.addAll(allApps); 
			} 
			else 
			{
				for (ApkHolder app : allApps) 
				{
					// Substring match on the lowercased label, e.g. text ma matches a label Maps
					// because maps contains ma.
					if(app.getResolveInfo().loadLabel(getPackageManager()).toString().toLowerCase(Locale.getDefault()).contains(charText)){
						mApps.add(app);
					}
				}
			}
			// Tells the ListView to re-query getCount and getView for the new contents.
			notifyDataSetChanged();
		}
	}	
}
