/* Stand-in for the speech SDK's native libraries (bd_etts, bds): the build compiles this empty file into both, so that SpeechHelper's System.loadLibrary calls succeed. */
