package com.ixvevio.wrw.tools;

/**
 * Only the type of an unused field in UserCardText.
 */
public class URLImageParser {
}
