/*
 * Declares the actions a number pad screen forwards to its presenter: one click handler per named
 * option (Element, and Zero through Ten), start and destroy lifecycle hooks, and access to a
 * Context.
 */
package app.settings.api;

import android.content.Context;

public interface NumberPadPresenter {
	public void clickElementOption();
	public void clickOneOption();
	public void clickTwoOption();
	public void clickThreeOption();
	public void clickFourOption();
	public void clickZeroOption();
	public void clickSixOption();
	public void clickSevenOption();
	public void clickEightOption();
	public void clickNineOption();
	public void clickTenOption();
	public void clickFiveOption();
	public void onStart();
	public void onDestory();
	public Context getContext();

}
