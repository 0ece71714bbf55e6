package ellerix;

/**
 * Hilo de movimiento. putMsg sets what it does next: 0 stops, 1 makes one step and stops, 2 runs,
 * one step after another with a short pause between them. It starts stopped.
 */
class Hilo extends Thread {
	TermicoApplet6 applet;
	int msg = 0;

	public Hilo(TermicoApplet6 applet) {
		this.applet = applet;
	}
	synchronized void putMsg(int msg) {
		// Overwrites any value not yet taken, so two quick 1s make only one step.
		this.msg = msg;
		notify();
	}
	/**
	 * Waits while stopped. A single step (1) is taken once and leaves the thread stopped.
	 */
	synchronized int getMsg() throws InterruptedException {
		while(msg == 0) wait();
		int m = msg;
		if(m == 1) msg = 0;
		return m;
	}
	public void run() {
		try {
			while(true) {
				int m = getMsg();
				applet.canvas.mover();
				// Only running mode pauses 40 ms between steps; a single step goes back to waiting
				// at once.
				if(m == 2) sleep(40);
			}
		} catch(InterruptedException e) {
		}
	}
}
