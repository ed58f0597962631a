/*
 * A pair of hide and show calls that panels such as ViewChoose implement.
 */
package com.sytetor.cakeclient.customview;

public interface Visibility {
	public void hide();

	public void show();
}
