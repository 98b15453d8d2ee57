/*
 * Declares one callback, changePageNum, which receives a page number as an int.
 */
package Jgun.StyleMatching;

public interface MenuSlideViewSlideCallback {
	void changePageNum(int pageNum);
}
