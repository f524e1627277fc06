package com.minonia.mobilecomponents.android.assetscanner.interfaces;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

/** An asset scanner that serves as a source of folder items. */
public interface AssetScanner extends FolderItemSource {}
