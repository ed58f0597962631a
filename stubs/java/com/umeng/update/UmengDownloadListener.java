// Stand-in for the Umeng update SDK: UmengDownloadListener, package download progress.
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
