// Stand-in for Criteo's native view ids (obfuscated name a_2), made by builder a_3(container id):
// a title, b body, c call-to-action, d main image, e icon, f ad choice, a() builds.
package com.criteo.f;

public class a_2 {
	public final int container, title, body, cta, image, icon, adChoice;

	private a_2(a_3 b) {
		container = b.container;
		title = b.title;
		body = b.body;
		cta = b.cta;
		image = b.image;
		icon = b.icon;
		adChoice = b.adChoice;
	}

	public static class a_3 {
		private final int container;
		private int title, body, cta, image, icon, adChoice;

		public a_3(int containerId) { container = containerId; }

		public a_3 a(int id) { title = id; return this; }

		public a_3 b(int id) { body = id; return this; }

		public a_3 c(int id) { cta = id; return this; }

		public a_3 d(int id) { image = id; return this; }

		public a_3 e(int id) { icon = id; return this; }

		public a_3 f(int id) { adChoice = id; return this; }

		public a_2 a() { return new a_2(this); }
	}
}
