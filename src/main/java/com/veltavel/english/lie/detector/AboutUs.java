/*
 * Builds the about screen: two text lines, each with a bitmap drawn over its first character, with
 * part of the first line in bold and both lines turned into tappable web links. onCreate sets up
 * this text and then calls initializeUI, which wires three buttons: one opens a purchase page in
 * the browser, one closes the screen, and one opens a web page of other apps. Every view is looked
 * up from the layout set in onCreate, so setContentView must run before either step.
 */
package com.veltavel.english.lie.detector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TextView.BufferType;

public class AboutUs extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	   // Window features must be requested before setContentView, which follows; a request after
	   // it throws.
	   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.aboutus); 
       // set the label to "about logo" image 
       TextView tvCompanyLine = (TextView)findViewById(R.id.Line1_text);
       // spannable string builder
       SpannableStringBuilder aboutlogoSSB= new SpannableStringBuilder("  All rights reserved\u00AE for Sample Studio\u2122 Company for softwares.\nPlease visit : www.sample-studio.example");
       Bitmap bitmap_aboutlogo= BitmapFactory.decodeResource(getResources(),R.drawable.company_icon);
       // The span from 0 to 1 replaces only the first of the two leading spaces with the image, so
       // the second space keeps the image apart from the text.
       aboutlogoSSB.setSpan(new ImageSpan(bitmap_aboutlogo), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       StyleSpan Style_Company = new StyleSpan(android.graphics.Typeface.BOLD);
       // bold company name
       aboutlogoSSB.setSpan(Style_Company, 27, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       // SPANNABLE keeps the text as a Spannable, so the link pass below can add URL spans next to
       // the image and bold spans.
       tvCompanyLine.setText(aboutlogoSSB, BufferType.SPANNABLE);
       // set the label to "products logo" image 
       TextView tvProductsLine = (TextView)findViewById(R.id.Line2_text); 
       SpannableStringBuilder productslogoSSB = new SpannableStringBuilder("  For more info. about our products, please visit : www.sample-studio.example/products_en.htm");
       Bitmap bitmap_productslogo= BitmapFactory.decodeResource(getResources(),R.drawable.products_image);
       productslogoSSB.setSpan(new ImageSpan(bitmap_productslogo), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       tvProductsLine.setText(productslogoSSB, BufferType.SPANNABLE);
       // we add the link to these labels (to open the website on a click)
       Linkify.addLinks(tvCompanyLine, Linkify.WEB_URLS);
       Linkify.addLinks(tvProductsLine, Linkify.WEB_URLS);
       
       initializeUI();
    }
	
	 private void initializeUI()
	 {
	        Button AboutBack_button      = (Button) findViewById(R.id.AboutBack_button);
	        Button NewApps_button      = (Button) findViewById(R.id.NewApps_button);
	        Button purchaseButton = (Button) findViewById(R.id.Address_Map);
	        
	        //button that opens the purchase page
	        purchaseButton.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	// ACTION_VIEW with an https URI hands the page to whichever app handles web
	            	// links; if none is installed, startActivity throws.
	            	Intent purchasePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.2checkout.com/checkout/purchase?sid=YOUR_SELLER_ID&quantity=1&product_id=17"));
	        		startActivity(purchasePage);
	            }
	        });	        
	       	        
	        // "back" button closes this screen
	        AboutBack_button.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	// This closes only this activity, so the screen that started it shows again.
	            	AboutUs.this.finish();
	            }
	        });			
	        
	        // to show the new applications in the website
	        NewApps_button.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) 
	            {
	            	Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://www.sample-studio.example/android/page00_en.htm" ) );
	            	startActivity( browse );
	            }
	        });	        	        
	        
	 }
}
