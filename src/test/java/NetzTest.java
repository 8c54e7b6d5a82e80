/*
 * Starts the program, launches stubs/Netzserver.java as a separate Java process on a free port and
 * makes it the HTTP proxy, so that process answers tips, the version check and construction
 * loading. The finally block clears the proxy settings and stops the process so later tests run
 * without them.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

// Texte, Version und Konstruktionen vom Ersatz des Webservers (stubs/Netzserver.java)
class NetzTest {

  @Test
  void tippVersionUndKonstruktionVomServer() throws Exception {
    Start.programm();
    int port;
    // Port 0 lets the system pick a free port, released when the socket closes and then given to
    // the server.
    try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
    String java = System.getProperty("java.home") + "/bin/java";
    Process server = new ProcessBuilder(java, "stubs/Netzserver.java", "" + port).redirectErrorStream(true).start();
    try {
      for (int i = 0; ; i++) {
        // Polls every 100 ms until the server accepts a connection, rethrowing after about 300
        // failed tries, roughly 30 s.
        try (Socket s = new Socket("127.0.0.1", port)) { break; } catch (Exception e) { if (i > 300) throw e; Thread.sleep(100); }
      }
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", "" + port);
      assertTrue(Netz.tipps(1).startsWith("Ersatztext des Netzservers (stubs/netz): Tipp 1"));
      assertTrue(Netz.neueVersion());
      Start.swing(() -> Netz.laden("http://downloads.example/geometrie/demos", "Dreieck", ".g2d", false));
      assertTrue(URLladeDialog.gemacht);
      Konstruktion k = Geopro.konstruktion[Konstruktion.nummer];
      assertEquals(4, k.punktZahl);
      assertEquals(3, Geopro.punkt[3].tripel.x, 1e-9);
      Start.swing(() -> {
        URLladeDialog d = new URLladeDialog(new JFrame(), "Laden", true);
        // A name the server cannot supply must leave gemacht false and show the failure text.
        d.geoFeld.setText("Fehlt");
        d.ok.doClick();
      });
      assertFalse(URLladeDialog.gemacht);
      assertTrue(URLladeDialog.info.getText().endsWith("konnte nicht geladen werden !"));
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
      server.destroy();
    }
  }
}
