/*
 * Package-private holder of the new content's values; it has no logic.
 */
package unnamed;

/** What the new-content notice hands to AlarmAlert. */
final class NewContentInfo {
	String newContent;
	long newLastId;
	int zhuiType;
	int zhuiId;
	int scid;
	int softId;
}
