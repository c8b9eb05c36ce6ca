/*
 * Callback interface through which key presses reach a listener as key codes.
 */
package unnamed;

/** Told of every key the screen is pressed with (its key code; 4 is back). */
public interface StepListener {
	void onStepChanged(int step);
}
