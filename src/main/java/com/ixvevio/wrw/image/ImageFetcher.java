package com.ixvevio.wrw.image;

/**
 * Only the type of an unused field in JieBanListAdapter.
 */
public class ImageFetcher {
}
