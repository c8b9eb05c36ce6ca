/*
 * A plain mutable holder that pairs a form's input view with its catalog group and the option list
 * given when the field is built.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** One built field of a form: the view holding its value, its group, and the spinner's options. */
public class FormField {
	public View view;
	public CatalogGroup group;
	public ArrayList<CatalogOption> options;

	public FormField(View view, CatalogGroup group, ArrayList<CatalogOption> options) {
		this.view = view;
		this.group = group;
		this.options = options;
	}
}
