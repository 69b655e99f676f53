package app.di2

/** Marks the screens that show the user's ban (the ban screen and the passenger shell). */
interface BanScreen
