#!/usr/bin/env python3
"""Stand-in for the theme data server that SplashActivity asks (https://api.example/keyboard/typerecommend.kb.php),
which can't be had here. It answers the app's form POST with JSON in the shape JsonParsTool reads, built from
catalog.json beside it: `info` of the asking theme, the catalog's other themes as `theme` (their icons served by
this server from icons/, a plain square of its own colour each), the IMEs as `down_sort`, and `app`. A request
with no theme_pkg_name gets status 400.

Start: python3 stubs/server/theme_server.py PORT   (it listens on 127.0.0.1)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        pkg = form.get("theme_pkg_name", [""])[0]
        if not pkg:
            self.send_error(400, "theme_pkg_name is missing")
            return
        with open(os.path.join(HERE, "catalog.json"), encoding="utf-8") as f:
            catalog = json.load(f)
        icons = "http://%s/icon/" % self.headers["Host"]
        themes = catalog["themes"]
        answer = {
            "info": next((t for t in themes if t["themePkgName"] == pkg), {}),
            "theme": [{"themeIcon": icons + t["themePkgName"] + ".png", "themePkgName": t["themePkgName"]}
                      for t in themes if t["themePkgName"] != pkg],
            "down_sort": [{"priority": str(ime["priority"]), "name": ime["name"]} for ime in catalog["imes"]],
            "app": [dict(catalog["app"], icon=icons + "app.png")],
        }
        self.reply("application/json", json.dumps(answer).encode("utf-8"))

    def do_GET(self):
        icon = os.path.join(HERE, "icons", os.path.basename(self.path))
        if not self.path.startswith("/icon/") or not os.path.isfile(icon):
            self.send_error(404)
            return
        with open(icon, "rb") as f:
            self.reply("image/png", f.read())

    def reply(self, kind, body):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
