/*
 * Ersatz fuer den Webserver des Autors (downloads.example/geometrie): ein kleiner HTTP-Server auf
 * 127.0.0.1, der die Dateien des Ordners stubs/netz nach dem Pfad der Anfrage ausliefert, auch
 * wenn die Anfrage ueber einen Proxy in absoluter Form kommt (GET http://host/pfad). Fehlt die
 * Datei, antwortet er 404. Das Programm wird ohne Aenderung seines Codes mit den Proxy-Angaben der
 * JVM auf ihn gelenkt: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 *
 * Start: java stubs/Netzserver.java [port] [ordner]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Netzserver {

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
    Path ordner = Paths.get(args.length > 1 ? args[1] : "stubs/netz").toAbsolutePath().normalize();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", anfrage -> {
      // getPath() gibt bei absoluter Form (Proxy) und bei Pfad-Form denselben Pfad
      Path datei = ordner.resolve(anfrage.getRequestURI().getPath().substring(1)).normalize();
      byte[] inhalt = null;
      if (datei.startsWith(ordner) && Files.isRegularFile(datei)) inhalt = Files.readAllBytes(datei);
      if (inhalt == null) {
        anfrage.sendResponseHeaders(404, -1);
      } else {
        anfrage.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        anfrage.sendResponseHeaders(200, inhalt.length);
        try (OutputStream aus = anfrage.getResponseBody()) { aus.write(inhalt); }
      }
      anfrage.close();
    });
    server.start();
    System.out.println("Netzserver auf 127.0.0.1:" + port + " mit " + ordner);
  }
}
