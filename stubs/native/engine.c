/* Stand-in for the game's native engine libraries (fmodex, fmodevent, GameApp):
   built empty as each of the three, so that NBGame's System.loadLibrary calls succeed.
   The engine itself is not rebuilt here. */
int nbgame_engine_stand_in;
