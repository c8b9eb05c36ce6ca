package unnamed;

import java.io.Serializable;

/** The content item that an action was started from, handed on to the screen it opens. */
public class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
