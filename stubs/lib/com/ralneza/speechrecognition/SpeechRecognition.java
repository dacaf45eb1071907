// Stand-in for the ralneza speechrecognition library: the app only declares a field of this type,
// so the class is empty.
package com.ralneza.speechrecognition;

public class SpeechRecognition {
}
