package com.daldeno.controller;

import android.content.Context;

import com.daldeno.util.DatabaseHandler;

/** Fills the database the way the intro page's first launch does, through the app's own seeding methods, so no fill thread starts. */
public final class Seed {
	public static DatabaseHandler seed(Context context) {
		DatabaseHandler db = new DatabaseHandler(context);
		ChennaiBusRouteIntroPage intro = new ChennaiBusRouteIntroPage();
		ChennaiBusRouteAppActivity routes = new ChennaiBusRouteAppActivity();
		int status = 0;
		while (status < 100) {
			if (status == 50) {
				intro.addLocalities(db, 0);
			}
			if (status == 75) {
				intro.addLocalities(db, 50);
			}
			status = routes.createBusRouteDb(db, status);
		}
		db.updateACBus();
		routes.updateNewBusRoutes(db);
		routes.createAcBusTimings(db, 0);
		return db;
	}
}
