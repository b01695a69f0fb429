/*
 * Abstract ConstraintLayout implementing ContentHost, built from a context alone with null
 * attributes passed up.
 */
package ui.base;

import view.ContentHost;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ContentHost {
  public static final int DEFAULT_VALUE = 0;

  protected BaseConstraintLayout(Context context) {
    super(context, null);
  }
}
