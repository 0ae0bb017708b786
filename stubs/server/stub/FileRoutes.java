// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import java.nio.file.*;

/** "/files/*": files from stubs/files/ (relative to the working directory); 404 otherwise. */
public final class FileRoutes implements Routes {
    @Override public void register(StubServer s) {
        s.on("/files/*", r -> {
            Path root = Paths.get("stubs/files").toAbsolutePath().normalize();
            Path f = root.resolve(r.routeKey.substring("/files/".length())).normalize();
            if (!f.startsWith(root) || !Files.isRegularFile(f)) return Reply.notFound();
            String type = Files.probeContentType(f);
            return Reply.raw(type != null ? type : "application/octet-stream", Files.readAllBytes(f));
        });
    }
}
