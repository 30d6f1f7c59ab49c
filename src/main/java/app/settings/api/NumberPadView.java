/*
 * Exposes the views a presenter needs to update a number pad screen. Eight options (Element, Two
 * to Seven, Ten) come as a RelativeLayout row with a TextView label. Four (Zero, One, Eight, Nine)
 * come as a FrameLayout button with an ImageView picture.
 */
package app.settings.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface NumberPadView {
	public Context getContext();
	public RelativeLayout getElementView();
	public RelativeLayout getSevenView();
	public RelativeLayout getFiveView();
	public RelativeLayout getSixView();
	public RelativeLayout getThreeView();
	public RelativeLayout getFourView();
	public RelativeLayout getTenView();
	public RelativeLayout getTwoView();
	public TextView getElementOptionText();
	public TextView getSevenOptionText();
	public TextView getFiveOptionText();
	public TextView getSixOptionText();
	public TextView getThreeOptionText();
	public TextView getFourOptionText();
	public TextView getTenOptionText();
	public TextView getTwoOptionText();
	
	/**
	 * Each button getter pairs with the picture getter of the same name below.
	 */
	public FrameLayout getZeroButton();
	public FrameLayout getOneButton();
	public FrameLayout getEightButton();
	public FrameLayout getNineButton();
	public ImageView getZeroButtonPic();
	public ImageView getOneButtonPic();
	public ImageView getEightButtonPic();
	public ImageView getNineButtonPic();

}
