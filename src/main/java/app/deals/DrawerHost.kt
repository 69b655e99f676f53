package app.deals

/** Marks the activities that host the navigation drawer (the passenger and driver shells). */
interface DrawerHost
