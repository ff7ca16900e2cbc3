package com.briratia.utills;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text out one character at a time.
 */
public class Typewriter extends TextView {

	private CharSequence text;
	private int index;
	private long delay = AndyConstants.TEXT_ANIMATION_DELAY;
	private Handler handler = new Handler();

	private Runnable characterAdder = new Runnable() {
		@Override
		public void run() {
			setText(text.subSequence(0, index++));
			if (index <= text.length())
				handler.postDelayed(characterAdder, delay);
		}
	};

	public Typewriter(Context context) {
		super(context);
	}

	public Typewriter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts typing the text from its first character, dropping any typing still going on.
	 */
	public void animateText(CharSequence text) {
		this.text = text;
		index = 0;
		setText("");
		handler.removeCallbacks(characterAdder);
		handler.postDelayed(characterAdder, delay);
	}

	public void setCharacterDelay(long millis) {
		delay = millis;
	}
}
